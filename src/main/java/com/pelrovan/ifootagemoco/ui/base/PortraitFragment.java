package com.pelrovan.ifootagemoco.ui.base;

/**
 * The older pages shown upright.
 */
public class PortraitFragment extends BaseFragment {
}
