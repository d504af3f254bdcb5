/*
 * On click, passes the bound invitation's content and listUrl to the owning adapter's
 * actionListener, with an empty string as the third argument. When no listener was given, a click
 * does nothing.
 */
package com.lanvirio.adapter;

import android.view.View;

import com.lanvirio.model.InvitationItem;

 class ShareClickListener implements View.OnClickListener {
    private final InvitationItem item;
    final InvitationAdapter owner;
    ShareClickListener(InvitationAdapter owner, InvitationItem item)
    {
      this.owner = owner;
      this.item = item;
    }
    @Override
    public void onClick(View view)
    {
        if (owner.actionListener != null){
            String content=item.getString("content");
            String listUrl=item.getString("listUrl");
            owner.actionListener.onResult(content,listUrl,"");
        }
    }
}
