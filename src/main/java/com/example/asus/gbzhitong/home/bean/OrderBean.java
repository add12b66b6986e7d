/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.example.asus.gbzhitong.home.bean;

public class OrderBean {
}
