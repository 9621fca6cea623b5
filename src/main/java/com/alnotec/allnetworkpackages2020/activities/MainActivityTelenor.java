/*
 * Builds the Telenor screen from MainActivityZong's layout and behaviour. It swaps in the four
 * Telenor fragments and the dial codes that the inherited code reads.
 */
package com.alnotec.allnetworkpackages2020.activities;

import android.support.v4.view.ViewPager;

import com.alnotec.allnetworkpackages2020.fragments.CallFragmentTelenor;
import com.alnotec.allnetworkpackages2020.fragments.GInternetFragmentTelenor;
import com.alnotec.allnetworkpackages2020.fragments.OffersFragmentTelenor;
import com.alnotec.allnetworkpackages2020.fragments.SMSFragmentTelenor;

/**
 * The Telenor network screen: MainActivityZong's tabs, drawer and exit dialog with Telenor's bundles
 * and USSD codes.
 */
public class MainActivityTelenor extends MainActivityZong {

    /**
     * Field initialisation runs before onCreate, so the inherited fields hold Telenor's codes when
     * the screen is built. Balance is *444#, and SMS, minutes and internet share *999#.
     */
    public MainActivityTelenor() {
        balanceCode = "*444#";
        smsCode = "*999#";
        minutesCode = "*999#";
        internetCode = "*999#";
        rechargePrefix = "*555*";
    }

    @Override
    protected void setupFragments(ViewPager viewPager) {
        // The order of the addFragment calls sets the tab positions: SMS 0, Call 1, 4G/3G 2,
        // Offers 3.
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SMSFragmentTelenor(), "SMS");
        adapter.addFragment(new CallFragmentTelenor(), "Call");
        adapter.addFragment(new GInternetFragmentTelenor(), "4G/3G");
        adapter.addFragment(new OffersFragmentTelenor(), "Offers");
        viewPager.setAdapter(adapter);
    }
}
