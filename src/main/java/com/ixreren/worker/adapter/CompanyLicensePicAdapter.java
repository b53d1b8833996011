/*
 * Supplies the cells of a picture grid for company licence images in one of two modes chosen by
 * isModify. In view-only mode ("0") each cell shows its thumbnail, hides the close icon and opens
 * the full image when tapped. Otherwise a cell with a thumbnail shows the close icon and a cell
 * without one shows an upload icon. Taps then go to PicActionListener.add or delete with the
 * cell's position, and the owner does the adding and removing.
 */
package com.ixreren.worker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixreren.worker.R;

import demon.CompanyLicensePicBean;

import java.util.List;

import utils.ImgDataUtil;
import utils.Logger;

public class CompanyLicensePicAdapter extends BaseAdapter {
   private Context context;
   private List<CompanyLicensePicBean> list;
   private PicActionListener deletePicListener;
   private boolean isUpdate;
   private String isModify;

   public CompanyLicensePicAdapter(List<CompanyLicensePicBean> list, Context context, PicActionListener deletePicListener,boolean isUpdate, String isModify) {
      this.list = list;
      this.context = context;
      this.deletePicListener = deletePicListener;
      this.isUpdate = isUpdate;
      this.isModify = isModify;
   }

   @Override
   public int getCount() {
      return list==null ? 0 :list.size();
   }

   @Override
   public Object getItem(int position) {
      return list.get(position);
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
      // Inflates a new view on every call and ignores convertView, so each cell is built from
      // scratch and nothing carries over between positions.
      View view = LayoutInflater.from(context).inflate(R.layout.item_company_pic_layout, parent,false);
      ImageView iv = (ImageView) view.findViewById(R.id.iv);
      ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
      // equals is called on isModify, so it must not be null. "0" selects view-only mode and any
      // other value selects editing mode.
      if(isModify.equals("0")){
         if(!TextUtils.isEmpty(list.get(position).getSmallImgUrl())){
            iv.setVisibility(View.VISIBLE);
            ImgDataUtil.loadRoundBandImage(context,list.get(position).getSmallImgUrl(),4,iv);
         }else{
            iv.setVisibility(View.GONE);
         }
         // INVISIBLE rather than GONE keeps the close icon's space in the layout, so cells line up
         // the same in both modes.
         iv_close.setVisibility(View.INVISIBLE);
         iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Tapping opens the original image only when its URL is non-empty, and otherwise
               // does nothing.
               if(!TextUtils.isEmpty(list.get(position).getOriginImgUrl())){
                  ImgDataUtil.clickSingleImage(context,list.get(position).getOriginImgUrl());
               }
            }
         });
      }else{
         if(!TextUtils.isEmpty(list.get(position).getSmallImgUrl())){
            iv.setVisibility(View.VISIBLE);
            ImgDataUtil.loadRoundBandImage(context,list.get(position).getSmallImgUrl(),4,iv);
            iv_close.setVisibility(View.VISIBLE);
         }else{
            Logger.i("listsize++",""+list.size());
            // A cell with no thumbnail becomes the upload placeholder. Tapping it, like tapping a
            // filled cell, calls add with this position.
            iv.setImageResource(R.mipmap.icon_update);
            iv_close.setVisibility(View.GONE);
         }
         iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               deletePicListener.add(position);
            }
         });
      }

      // This listener is set in both modes. The icon is visible only in editing mode and only on
      // filled cells, so delete is reached from cells that hold a picture.
      iv_close.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            deletePicListener.delete(position);
         }
      });
      return view;
   }

   /**
    * The owner implements both callbacks, and each receives the grid position of the tapped cell.
    */
   public  interface PicActionListener{
      void delete(int position);
      void add(int position);
   }
}
