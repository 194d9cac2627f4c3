/*
 * Loads an existing article into WriteJiZhanWenActivity for editing. onSuccess parses PlayerInfo
 * JSON. When its title equals VALUE_TRUE and a_2.b(node) returns false, it fills and locks the
 * type input, takes editingArticle from the node attributes, fills the title, summary, quote and
 * tag inputs, then calls afterLoadArticle(true) and sets isChallenger. Any other title shows
 * nothing, and only the progress dialog is stopped.
 */
package com.renvivex.mengmeng.activity.jizhan;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.PlayerInfo;
import com.renvivex.mengmeng.model.TreeNode;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.easemob.b.a_2;

/**
 * 文章编辑内容加载回调接口
 */
final class EditInfoLoadCallback extends ResponseCallback {

	private WriteJiZhanWenActivity activity;

	EditInfoLoadCallback(WriteJiZhanWenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
		activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] result) {
		PlayerInfo info = JsonUtil.fromJson(new String(result), PlayerInfo.class);
		if (info.getTitle().equals(StringConstants.VALUE_TRUE)) {
			TreeNode node = info.getPlayer();
			if (!a_2.b(node)) {
				//设置战队标签
				activity.typeInput.setText(node.getLabel());
				activity.typeInput.setEnabled(false);
				
				activity.editingArticle = node.getAttributes();
				if (a_2.j(activity.editingArticle.getId())) {
					// When a_2.j returns true for the id, editingArticle becomes null, and
					// ImageUploadTask then publishes a new article instead of a segment.
					activity.editingArticle = null;
				} else {
					activity.titleInput.setText(activity.editingArticle.getTitle());
					activity.summaryInput.setText(activity.editingArticle.getSummary());
					activity.quoteInput.setText(activity.editingArticle.getQuote());
					activity.tagInput.setText(activity.editingArticle.getTag());
				}
				
				activity.afterLoadArticle(true);
				
				//验证加载的是挑战文还是受类文
				if (MainActivity.currentContact.getOwner().isVerified()) {
					activity.isChallenger = false;
				} else {
					activity.isChallenger = true;
				}
			}
		}
		activity.stopProgressDialog();
	}
}
