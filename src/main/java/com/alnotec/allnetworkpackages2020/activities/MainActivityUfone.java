/*
 * Builds the Ufone screen from MainActivityZong's layout and behaviour. It swaps in the four Ufone
 * fragments and the dial codes that the inherited code reads.
 */
package com.alnotec.allnetworkpackages2020.activities;

import android.support.v4.view.ViewPager;

import com.alnotec.allnetworkpackages2020.fragments.CallFragmentUfone;
import com.alnotec.allnetworkpackages2020.fragments.GInternetFragmentUfone;
import com.alnotec.allnetworkpackages2020.fragments.OffersFragmentUfone;
import com.alnotec.allnetworkpackages2020.fragments.SMSFragmentUfone;

/**
 * The Ufone network screen: MainActivityZong's tabs, drawer and exit dialog with Ufone's bundles
 * and USSD codes.
 */
public class MainActivityUfone extends MainActivityZong {

    /**
     * These fields are set before onCreate runs, so the inherited screen dials Ufone's codes.
     * Balance is *124#, and SMS, minutes and internet share *706#.
     */
    public MainActivityUfone() {
        balanceCode = "*124#";
        smsCode = "*706#";
        minutesCode = "*706#";
        internetCode = "*706#";
        rechargePrefix = "*123*";
    }

    @Override
    protected void setupFragments(ViewPager viewPager) {
        // The order of the addFragment calls sets the tab positions: SMS 0, Call 1, 4G/3G 2,
        // Offers 3.
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SMSFragmentUfone(), "SMS");
        adapter.addFragment(new CallFragmentUfone(), "Call");
        adapter.addFragment(new GInternetFragmentUfone(), "4G/3G");
        adapter.addFragment(new OffersFragmentUfone(), "Offers");
        viewPager.setAdapter(adapter);
    }
}
