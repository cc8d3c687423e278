/*
 * Fills a ViewPager from a FragmentPagerAdapter whose page count and page titles both come from
 * titles, and whose pages are FirstFragment, SecondFragment and ThirdFragment, in that order.
 */
package com.mirarel.picturematch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Level lists: two-card match, three-card match and mirror match, as the titled pages of a pager.
 */
public class SecondActivity extends AppCompatActivity {

    private String[] titles = {"Two Match", "Three Match", "Mirror Match"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each position past 1 gets a ThirdFragment, so a fourth title would add a page
                // that shows another ThirdFragment rather than fail.
                if (position == 0) return new FirstFragment();
                if (position == 1) return new SecondFragment();
                return new ThirdFragment();
            }

            @Override
            public int getCount() {
                // Taking the count from titles keeps getPageTitle's titles[position] inside the
                // array.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
