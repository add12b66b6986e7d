/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.example.asus.gbzhitong.bean;

public class HomeError {
}
