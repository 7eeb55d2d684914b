/*
 * Fragment whose title depends on an int stored in its arguments Bundle.
 */
package com.lanrolix.li.tz.fragment.makeTool;

import android.os.Bundle;

import com.lanrolix.li.tz.base.TitleFragment;

/**
 * 红包：type 2 店铺红包，1 平台红包（本程序中只显示标题）
 */
public class RedEnvelopeFragment extends TitleFragment {

    /**
     * Use this factory, because title() reads "type" through requireArguments(), which throws when
     * no arguments were set.
     */
    public static RedEnvelopeFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        RedEnvelopeFragment fragment = new RedEnvelopeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String title() {
        // Only 2 selects the shop title; 1 and every other value give the platform title.
        return requireArguments().getInt("type") == 2 ? "店铺红包" : "平台红包";
    }
}
