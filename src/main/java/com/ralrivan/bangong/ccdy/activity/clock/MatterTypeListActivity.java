/*
 * Shows the stored matter types in a list, and tapping one opens MatterQueryByTypeActivity with
 * that bean under the "type" extra. Each onResume reloads the list from the LitePal table, and the
 * back icon finishes the screen. The banner frame is bound through Butterknife and passed to the
 * base class's banner logic.
 */
package com.ralrivan.bangong.ccdy.activity.clock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import clock.time.lib.model.MatterTypeBean;

import clock.time.ui.adapter.MatterTypeAdapter;

import com.ralrivan.bangong.ccdy.base.BaseActivity;

import java.util.List;

import org.litepal.LitePal;

import smyw.ydb.pzg.azrvqc.R;

public class MatterTypeListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private RecyclerView typeList;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Looks views up by id rather than through Butterknife, fills a new adapter from the database
     * and wires taps. Because it runs on every resume, each call replaces the previous adapter.
     */
    private void setupViews() {
        backButton = findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(this);
        typeList = findViewById(R.id.rv_type);
        typeList.setLayoutManager(new LinearLayoutManager(this));
        MatterTypeAdapter adapter = new MatterTypeAdapter();
        adapter.setData(getMatterTypes());
        typeList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MatterTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Queries the table again and indexes by position, so a tap maps to the right type
                // only while the row order matches the list the adapter holds.
                MatterTypeBean type = getMatterTypes().get(position);
                Intent intent = new Intent(MatterTypeListActivity.this, MatterQueryByTypeActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_matter_type_list;
    }

    @Override
    protected boolean shouldShowBanner() {
        return true;
    }

    @Override
    protected void init() {
        // Hands the bound frame and a second container, looked up by id, to the base class's
        // banner display.
        showBanner(bannerView, findViewById(R.id.bannerView2));

    }

    /**
     * Every call is a fresh full-table read.
     */
    public List<MatterTypeBean> getMatterTypes() {
        return LitePal.findAll(MatterTypeBean.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns bannerView through MatterTypeListActivity_ViewBinding once the superclass's
        // onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuild the list so types changed elsewhere are shown
        setupViews();
    }
}
