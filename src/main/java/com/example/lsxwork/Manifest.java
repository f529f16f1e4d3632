/*
 * Declares two custom permission names as string constants inside a nested class named permission,
 * with no other code.
 */
package com.example.lsxwork;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.example.lsxwork.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE="com.example.lsxwork.permission.JPUSH_MESSAGE";
  }
}
