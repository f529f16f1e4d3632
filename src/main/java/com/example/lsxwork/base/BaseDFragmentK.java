/*
 * Lets subclasses extend BaseDFragment without naming a presenter type argument.
 */
package com.example.lsxwork.base;

public abstract class BaseDFragmentK extends BaseDFragment<BaseFragmentPresenter> {
}
