/*
 * Has no fields or methods, so parsing into it keeps nothing.
 */
package com.example.asus.gbzhitong.home.bean;

public class ProjectBean {
}
