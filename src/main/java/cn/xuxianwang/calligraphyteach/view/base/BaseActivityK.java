/*
 * Lets subclasses extend BaseActivity without naming a presenter type argument.
 */
package cn.xuxianwang.calligraphyteach.view.base;

import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;

public abstract class BaseActivityK extends BaseActivity<BaseActivityPresenter> {
}
