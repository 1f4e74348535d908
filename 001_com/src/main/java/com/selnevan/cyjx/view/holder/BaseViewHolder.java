/*
 * Base for holders that build their view once and rebind it: the constructor creates the view and
 * tags it with the holder, and bind/setData store the data before calling bindData.
 */
package com.selnevan.cyjx.view.holder;

import android.view.View;

public abstract class BaseViewHolder<T> {
    public int position;
    protected T data;

    public final View getView() {
        return view;
    }

    protected View view;

    public BaseViewHolder() {
        // createView runs inside this constructor, before subclass field initializers, so it
        // cannot rely on those fields.
        this.view = createView();
        this.view.setTag(this);
    }

    protected abstract View createView();

    public final void setData(T data) {
        this.data = data;
        bindData(data);
    }

    public  void  onRecycle(){

    }

    protected abstract void bindData(T t);

    public final  void bind(T data,int position){
        this.position=position;
        setData(data);


    }






}
