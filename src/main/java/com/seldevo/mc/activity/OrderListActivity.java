/*
 * Shows the user's orders as five swipeable pages, one fragment per order state: awaiting payment,
 * shipment, receipt or review, and completed. initView fills the inherited pagers list in a fixed
 * order and refreshes the inherited adapter. getCustomTabView labels the tabs by position in that
 * same order, so the two lists must change together. The caller picks the starting page with the
 * currentItem extra.
 */
package com.seldevo.mc.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldevo.mc.R;
import com.seldevo.mc.activity.base.BaseViewPagerActivity;
import com.seldevo.mc.fragment.OrderListCompletedFragment;
import com.seldevo.mc.fragment.OrderListWaitCommentFragment;
import com.seldevo.mc.fragment.OrderListWaitDeliverGoodsFragment;
import com.seldevo.mc.fragment.OrderListWaitPayFragment;
import com.seldevo.mc.fragment.OrderListWaitReceiveFragment;
import com.seldevo.mc.utils.ViewPagerUtils.FrgamentPager.FragmentPagerItem;
import com.seldevo.mc.view.smarttablayout.SmartTabLayout;

/**
 * Description: 订单列表Activity
 */
public class OrderListActivity extends BaseViewPagerActivity {
    private int chaxunwuliu = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_list);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(res.getString(R.string.title_order_activity));

        // Each page has at most four neighbours, so a limit of 5 on each side keeps all five
        // fragments alive once created, and switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(5);

        pagers.add(FragmentPagerItem.of("待付款", OrderListWaitPayFragment.class));
        pagers.add(FragmentPagerItem.of("待发货", OrderListWaitDeliverGoodsFragment.class));
        pagers.add(FragmentPagerItem.of("待收货", OrderListWaitReceiveFragment.class));
        pagers.add(FragmentPagerItem.of("待评价", OrderListWaitCommentFragment.class));
        pagers.add(FragmentPagerItem.of("已完成", OrderListCompletedFragment.class));

        // The adapter is notified before setCurrentItem, so the pager already counts five pages
        // when an index from 0 to 4 is selected.
        pagerItemAdapter.notifyDataSetChanged();

        // The index falls back to 0 when the extra is absent. For example, currentItem 3 opens the
        // awaiting-review page with swipe-back disabled, because only page 0 keeps swipe-back.
        int currentItem = getInt("currentItem", 0);
        viewPager.setCurrentItem(currentItem);

        if (currentItem == 0) {
            setSwipeBackEnable(true);
        } else {
            setSwipeBackEnable(false);
        }
    }

    @Override
    protected SmartTabLayout.TabProvider getCustomTabView() {
        return new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {

                // Each position inflates its own TextView. The switch sets text only for positions
                // 0 to 4, in the order the pages were added in initView, so any other position
                // keeps the layout's text.
                TextView tv_order_pager_tab = (TextView) inflater.inflate(R.layout.layout_general_pager_tab, container, false);
                switch (position) {
                    case 0:
                        // 待付款
                        tv_order_pager_tab.setText(res.getString(R.string.tab_order_unpaid));
                        break;

                    case 1:
                        // 待发货
                        tv_order_pager_tab.setText(res.getString(R.string.tab_order_non_delivery));
                        break;

                    case 2:
                        // 待收货
                        tv_order_pager_tab.setText(res.getString(R.string.tab_order_not_receiving));
                        break;

                    case 3:
                        // 待评价
                        tv_order_pager_tab.setText(res.getString(R.string.tab_order_not_evaluated));
                        break;

                    case 4:
                        // 已完成
                        tv_order_pager_tab.setText(res.getString(R.string.tab_order_finished));
                        break;
                }
                return tv_order_pager_tab;
            }
        };
    }
}
