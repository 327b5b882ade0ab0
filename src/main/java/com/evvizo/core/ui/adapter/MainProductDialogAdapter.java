/*
 * Lists product entries for a dialog, each row pairing an icon with the product name. One fixed
 * name gets a bundled transfer icon instead of the remote image; every other entry loads its image
 * URL through CommonUtil.loadSmallImage.
 */
package com.evvizo.core.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.ProductNameModel;
import com.evvizo.core.util.CommonUtil;

import java.util.ArrayList;

public class MainProductDialogAdapter extends BaseQuickAdapter{
    private Context context;



    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindProduct(baseViewHolder,(ProductNameModel)o);
    }

    public MainProductDialogAdapter(int layoutResId, ArrayList<ProductNameModel> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }


    protected  void bindProduct(BaseViewHolder baseViewHolder, ProductNameModel productNameModel){
        String productName=productNameModel.getName();
        ImageView imageView=(ImageView)baseViewHolder.getView(R.id.img_product);
        // The match is on the exact display name, so any other spelling falls through to the
        // remote image.
        if(productName.equals("转让市场")){
            imageView.setImageResource(R.mipmap.icon_main_transfer);
        }else{
            CommonUtil.loadSmallImage(productNameModel.getImage(),imageView);
        }

        baseViewHolder.setText(R.id.tv_product,productName);
    }
}
