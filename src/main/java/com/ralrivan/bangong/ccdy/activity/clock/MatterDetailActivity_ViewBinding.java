/*
 * Binder that assigns the bannerView frame found in the given view to the detail activity's field;
 * the lookup throws if that view is missing or not a FrameLayout.
 */
package com.ralrivan.bangong.ccdy.activity.clock;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import smyw.ydb.pzg.azrvqc.R;

public class MatterDetailActivity_ViewBinding implements Unbinder {
    public MatterDetailActivity_ViewBinding(MatterDetailActivity matterDetailActivity, View view) {
        matterDetailActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Unbinding does nothing, so the field stays set.
     */
    @Override
    public void unbind() {
    }
}
