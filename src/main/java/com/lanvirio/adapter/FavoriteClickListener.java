/*
 * Toggles whether the bound invitation is collected in InvitationStore, looking it up by its id
 * first. If found, it removes the entry by id, switches the button to the not-collected icon and
 * shows a toast. Otherwise it stores the item's string form and shows the checked icon with a
 * different toast.
 */
package com.lanvirio.adapter;

import android.view.View;
import android.widget.Toast;

import com.lanvirio.android.R;
import com.lanvirio.model.InvitationItem;
import com.lanvirio.prefs.InvitationStore;

class FavoriteClickListener implements View.OnClickListener {
  private final InvitationItem item;
  final InvitationAdapter owner;

  FavoriteClickListener(InvitationAdapter owner, InvitationItem item)
  {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    if (InvitationStore.isInvitationCollected(this.owner.activity, this.item.getString("id"))) {
      InvitationStore.removeInvitation(this.owner.activity, this.item.getString("id"));
      view.setBackgroundResource(R.drawable.ic_favoron_follow);
      Toast.makeText(this.owner.activity, "已取消收藏", Toast.LENGTH_SHORT).show();
      return;
    }
    InvitationStore.addInvitation(this.owner.activity, this.item.toString());
    view.setBackgroundResource(R.drawable.popup_favorote_checked);
    Toast.makeText(this.owner.activity, "已收藏", Toast.LENGTH_SHORT).show();
  }
}
