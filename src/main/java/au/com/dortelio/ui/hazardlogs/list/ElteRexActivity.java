/*
 * Shows a scrollable list of HazardEntity items loaded through ElteRexPresenter, which calls back
 * into showLogs, and routes to the add, details or checklist screens. The isCertainStaff flag,
 * read from the intent in setupToolbar, switches between two modes. In one, the left toolbar
 * button is hidden, back presses are ignored, a logout button shows and openTeldaDex opens the
 * checklist. In the other, back and add icons show and openTeldaDex opens the add screen. Screens
 * started with request code 102 trigger a fresh loadLogs when they return RESULT_OK.
 */
package au.com.dortelio.ui.hazardlogs.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;
import app.elterex.list.ElteRexAdapter;
import app.elterex.list.ElteRexPresenter;
import app.elterex.list.ElteRexView;
import app.elterex.list.LogoutClickListener;
import app.availability.DividerItemDecoration;
import app.common.recycler.ItemActionListener;

import au.com.dortelio.entity.HazardEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.checklist.ChecklistActivity;
import au.com.dortelio.ui.hazardlogs.add.ElteRexAddActivity;
import au.com.dortelio.ui.hazardlogs.details.ElteRexDetailsActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import java.util.List;

public final class ElteRexActivity extends BaseViewModelActivity<ElteRexView, ElteRexPresenter>
        implements ElteRexView, ItemActionListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set only in setupToolbar from the intent extra, and false when that extra is absent.
     */
    public boolean isCertainStaff;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);
        RecyclerView recyclerView=findViewById(ViewIds.hazard_log_recycler_view);
        // The recycler is set up only if the layout has it, with a vertical, non-reversed layout
        // and a divider drawable between rows.
        if(recyclerView!=null){
            recyclerView.setHasFixedSize(false);
            recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this,LinearLayoutManager.VERTICAL,false));
            recyclerView.addItemDecoration(new DividerItemDecoration(this,R.drawable.divider_line_primary));
        }

        SwipeRefreshLayout mSwipeRefreshLayout=findViewById(ViewIds.hazard_log_refresh);
        // Pull-to-refresh reruns the same load that ends this method.
        mSwipeRefreshLayout.setOnRefreshListener(()->getViewModel().loadLogs());

        // Reads isCertainStaff, so the logout button shows only if setupToolbar has already filled
        // the flag. Otherwise the field is still false and the button is GONE.
        int noFlag=isCertainStaff ? View.VISIBLE:View.GONE;
        CustomClickTextView btnLogOut=findViewById(ViewIds.hazard_log_btn_log_out);
        btnLogOut.setVisibility(noFlag);
        btnLogOut.setOnClickListener(new LogoutClickListener(this));

        getViewModel().loadLogs();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_hazard_log;
    }

    @Override
    public Class<ElteRexPresenter> getViewModelClass() {
        return ElteRexPresenter.class;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // The same extra key is set to true at the checklist launch in openTeldaDex, so that
        // screen receives the staff mode too.
        isCertainStaff=getIntent().getBooleanExtra("intent_check_list_certain_staff",false);
        ImageButton toolbarBtnRight=findViewById(ViewIds.toolbar_btn_right);
        toolbarBtnRight.setVisibility(View.VISIBLE);
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title)).setText(R.string.hazard_maintain);
        if(isCertainStaff){
            ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setVisibility(View.INVISIBLE);
            toolbarBtnRight.setImageResource(R.drawable.ic_action_note);
        }else{
            ImageButton toolbarBtnLeft=findViewById(ViewIds.toolbar_btn_left);
            toolbarBtnLeft.setVisibility(View.VISIBLE);
            toolbarBtnLeft.setImageResource(R.drawable.ic_action_back);
            toolbarBtnRight.setImageResource(R.drawable.ic_action_add);
        }
    }


    @Override
    public void showLogs(List<HazardEntity> logs) {
        RecyclerView recyclerView=findViewById(ViewIds.hazard_log_recycler_view);
        // Each call builds a new adapter over the given list, passing this activity, and replaces
        // whatever adapter was set before.
        ElteRexAdapter mAdapter=new ElteRexAdapter(this,logs);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        // 102: a hazard log was added or edited
        if(requestCode==102&&resultCode==RESULT_OK){
            getViewModel().loadLogs();
        }
    }

    @Override
    public void openTeldaDex(){
        // The checklist is started without a request code, so returning from it does not reload.
        // The add screen uses 102, so onActivityResult reloads after a successful add.
        if(isCertainStaff){
            Intent detailIntent=new Intent(this,ChecklistActivity.class);
            detailIntent.putExtra("intent_check_list_certain_staff",true);
            startActivity(detailIntent);
        }else{
            startActivityForResult(new Intent(this,ElteRexAddActivity.class),102);
        }
    }

    @Override
    public void onBackPressed() {
        // In staff mode back presses do nothing and the screen stays open.
        if(isCertainStaff) return;
        super.onBackPressed();
    }

    @Override
    public void onItemAction(Object item,View v,int actionId) {
        // Null items are ignored. Any other item must be a HazardEntity or the cast throws
        // ClassCastException. The v and actionId values are not read, so every action opens the
        // details screen for result 102.
        if(item==null) return;
        Intent detailIntent=new Intent(this,ElteRexDetailsActivity.class);
        detailIntent.putExtra("intent_post_media",(HazardEntity) item);
        startActivityForResult(detailIntent,102);
    }
}
