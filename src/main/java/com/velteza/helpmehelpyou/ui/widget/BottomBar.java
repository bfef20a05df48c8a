/*
 * Badge bar that keeps an unread count and shows it in bar_num, hiding the badge at zero and
 * capping the text at "9+".
 */
package com.velteza.helpmehelpyou.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velteza.helpmehelpyou.R;

/**
 *底部消息展示条
 */
public class BottomBar extends RelativeLayout {
    private Context context;
    private TextView bar_num;
    /**
     * Starts at zero; only add, add(int), delete and deleteAll change it.
     */
    private int count = 0;
    
    public BottomBar(Context context) {
        this(context, null);
    }
    
    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public BottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        
        // With attachToRoot true, inflate returns this view itself, so the cast holds and the
        // layout's children become this bar's children.
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.bottom_bar_view,this,true);
        try{
        bar_num=(TextView)root.findViewById(R.id.bar_num);
        bar_num.setVisibility(GONE);
        }catch(Exception e){
            
        }
    }
    
    public void add(){
        bar_num.setVisibility(VISIBLE);
        count=count+1;
        if(count<10){
            bar_num.setText(count+"");
        }else{
            bar_num.setText("9+");
        }
    }
    
    public void add(int n) throws Exception{
        // Zero is accepted and still makes the badge visible without changing the count.
        if(n<0)
            throw new Exception("BottomBar"+" add(int n).The param must be a positive num");
        bar_num.setVisibility(VISIBLE);
        count=count+n;
        if(count<10){
            bar_num.setText(count+"");
        }else{
            bar_num.setText("9+");
        }
    }
    
    public void delete(){
        // At zero the count is not lowered, so delete never takes it below zero.
        if(count==0){
            bar_num.setVisibility(GONE);
            return;
        }
        count--;
        if(count==0){
            bar_num.setVisibility(GONE);
        }else if(count>0&&count<10){
            bar_num.setVisibility(VISIBLE);
            bar_num.setText(count+"");
        }else{
            bar_num.setVisibility(VISIBLE);
            bar_num.setText("9+");
        }
    }
    
    public void deleteAll(){
        count=0;
        bar_num.setVisibility(GONE);
    }

}
