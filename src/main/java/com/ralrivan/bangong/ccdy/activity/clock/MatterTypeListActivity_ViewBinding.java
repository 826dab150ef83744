/*
 * Binder that assigns the bannerView frame in the given view to the type list activity's field;
 * the lookup throws if that view is missing or not a FrameLayout.
 */
package com.ralrivan.bangong.ccdy.activity.clock;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import smyw.ydb.pzg.azrvqc.R;

public class MatterTypeListActivity_ViewBinding implements Unbinder {
    public MatterTypeListActivity_ViewBinding(MatterTypeListActivity matterTypeListActivity, View view) {
        matterTypeListActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Unbinding does nothing, so bannerView stays set.
     */
    @Override
    public void unbind() {
    }
}
