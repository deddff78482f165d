/*
 * Shows the shopping cart by placing a new ShoppingCartFragment in the rl_shopping_cart_parent
 * container during initView; the activity itself adds no other behaviour.
 */
package com.seldevo.mc.activity;

import com.seldevo.mc.R;
import com.seldevo.mc.activity.base.BaseActivity;
import com.seldevo.mc.fragment.ShoppingCartFragment;
import com.seldevo.mc.utils.FragmentUtils;

public class ShoppingCartActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shopping_cart);
    }

    @Override
    protected void initView() {
        FragmentUtils.replaceFragment(this, new ShoppingCartFragment(), R.id.rl_shopping_cart_parent);
    }

    @Override
    protected void initData() {

    }
}
