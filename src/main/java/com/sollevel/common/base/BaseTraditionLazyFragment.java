package com.sollevel.common.base;

/**
 * The name the screens use for the lazy fragment base: lazyInit runs on the first visible
 * onResume (see BaseLazyFragment), which BaseFragmentLazyPagerAdapter triggers for the current
 * page only.
 */
public abstract class BaseTraditionLazyFragment<T extends BasePresenter, E> extends BaseLazyFragment<T, E> {
}
