/*
 * Lists four fixed manual names in a vertical list and opens a PDF preview for the tapped entry.
 * The click handler maps the tapped position to a file name, so the order of names in onCreate
 * must match the order of the position checks.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserEc001ManualSpecsActBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * EC001 manual specs
 */
@Route(path = "/User/EC001ManualSpecs")
public class UserEC001ManualSpecsActivity extends BaseBindingUiActivity<BasePresenter, UserEc001ManualSpecsActBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.user_manual));
        // Positions 0 to 3 here line up with the file names chosen in the click handler.
        List<String>  list = new ArrayList<>();
        list.add("PulseQ AC Home EU");
        list.add("PulseQ AC Home GBT");
        list.add("PulseQ AC Home US Dealer");
        list.add("PulseQ AC Home US Online");
        setAdapter(list);
    }

    @Override
    public UserEc001ManualSpecsActBinding initViewBinding() {
        return UserEc001ManualSpecsActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; the screen only fills a list and navigates.
        return null;
    }

    private void setAdapter(List<String> list) {
        RecyclerView recyclerView = getBinding().deviceRcy;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        BaseAdapter<String> adapterBind = new BaseAdapter<String>(recyclerView, R.layout.user_item_ec001_manual, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_pdf_name, item);
            }
        };
        adapterBind.setOnItemClickListener((adapter, view, position) -> {
            // A position outside 0 to 3 leaves the name empty, and the preview is still opened
            // with it.
            String fileName = "";
            if (position == 0){
                fileName = "PulseQ_AC_Home_EU.pdf";
            }else if (position == 1){
                fileName = "PulseQ _AC_Home_GBT.pdf";
            }else if (position == 2){
                fileName = "PulseQ_AC_Home_US_Dealer.pdf";
            }else if (position == 3){
                fileName = "PulseQ_AC_Home_US_Online.pdf";
            }
            // Opens the same PDF preview route as the model list, with enterType 1 and the file
            // name under "Bundle".
            ARouterHelper.getInstance().startActivity("/User/PdfPreview",
                    "enterType",1,"Bundle",fileName);
        });
    }
}
