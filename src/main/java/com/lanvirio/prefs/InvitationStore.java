/*
 * Keeps collected invitations as one JSON array string under a single preferences key with no uid
 * in it. Adding appends the raw JSON, removing rebuilds the array from InvitationItem objects, and
 * lookups match on each entry's id field.
 */
package com.lanvirio.prefs;

import android.content.Context;

import com.lanvirio.model.InvitationItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationStore extends PreferenceHelper {

	private static final String INVITATION_KEY = "collectInvitations";

	/**
	 * Appends without checking for an existing id, so callers test isInvitationCollected first to
	 * avoid duplicates; invalid invitationJson returns false and leaves storage unchanged.
	 */
	public static boolean addInvitation(Context context, String invitationJson) {
		String invitations = (String) getValue(context, INVITATION_KEY, "");
		try {
			JSONArray invitationJsonArray;
			if ("".equals(invitations)) {
				invitationJsonArray = new JSONArray();
			} else {
				invitationJsonArray = new JSONArray(invitations);
			}
			invitationJsonArray.put(new JSONObject(invitationJson));
			putValue(context, INVITATION_KEY, invitationJsonArray.toString());
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Drops every entry whose id matches and rewrites the rest from InvitationItem.toString;
	 * returns true even when nothing matched, and false when nothing is stored.
	 */
	public static boolean removeInvitation(Context context, String invitationId) {
		String invitations = (String) getValue(context, INVITATION_KEY, "");
		try {
			if (!"".equals(invitations)) {
				JSONArray invitors = new JSONArray(invitations);
				ArrayList<InvitationItem> newInvitors = new ArrayList<InvitationItem>();
				for (int i = 0; i < invitors.length(); i++) {
					InvitationItem n = new InvitationItem();
					n.parseJson(invitors.getJSONObject(i));
					if (!invitationId.equals(n.getString("id"))) {
						newInvitors.add(n);
					}
				}
				JSONArray newsJsonArray = new JSONArray();
				for (int i = 0; i < newInvitors.size(); i++) {
					newsJsonArray.put(new JSONObject(newInvitors.get(i).toString()));
				}
				putValue(context, INVITATION_KEY, newsJsonArray.toString());
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static ArrayList<InvitationItem> getInvitations(Context context) {
		// Returns null, not an empty list, when nothing is stored or the stored array fails to
		// parse; an array emptied by removeInvitation gives an empty list.
		ArrayList<InvitationItem> invitationItems = null;
		String invitations = (String) getValue(context, INVITATION_KEY, "");
		try {
			if (!"".equals(invitations)) {
				JSONArray invitationsJson = new JSONArray(invitations);
				invitationItems = new ArrayList<InvitationItem>();
				for (int i = 0; i < invitationsJson.length(); i++) {
					InvitationItem invitationItem = new InvitationItem();
					invitationItem.parseJson(invitationsJson.getJSONObject(i));
					invitationItems.add(invitationItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			invitationItems = null;
		}
		return invitationItems;
	}

	public static boolean isInvitationCollected(Context context, String invitationId) {
		String invitations = (String) getValue(context, INVITATION_KEY, "");
		try {
			if (!"".equals(invitations)) {
				JSONArray invitors = new JSONArray(invitations);
				for (int i = 0; i < invitors.length(); i++) {
					// An entry without an id throws JSONException, which ends the scan and returns
					// false.
					if (invitationId.equals(invitors.getJSONObject(i).getString("id"))) {
						return true;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

}
