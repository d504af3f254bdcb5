/*
 * On click, puts the bound invitation's content on the clipboard through
 * InvitationAdapter.copyToClipboard, which trims it, then confirms with a short toast. The owning
 * adapter's activity serves as context for both.
 */
package com.lanvirio.adapter;

import android.view.View;
import android.widget.Toast;

import com.lanvirio.model.InvitationItem;

class CopyClickListener implements View.OnClickListener {
  private final InvitationItem item;
  final InvitationAdapter owner;

  CopyClickListener(InvitationAdapter owner, InvitationItem item)
  {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    InvitationAdapter.copyToClipboard(this.item.getString("content"), this.owner.activity);
    Toast.makeText(this.owner.activity, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
  }
}
