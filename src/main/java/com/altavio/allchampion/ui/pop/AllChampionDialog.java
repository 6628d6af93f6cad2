/*
 * Builds and shows a popup dialog from a layout, with click routing and a scale-and-fade entrance
 * and exit. Builder inflates the layout and changes its views before build(); it also collects a
 * whole-view listener, per-button listeners, dismiss and focus settings. The constructor copies
 * these settings into the dialog, sets it to wrap content near the top of the screen, and
 * registers the dialog as click listener on the chosen views. Each click reaches onClick, which
 * calls the matching listener and then, by default, calls hide(). hide() shrinks the view and
 * dismisses the dialog when the animation ends.
 */
package com.altavio.allchampion.ui.pop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AllChampionDialog extends Dialog implements View.OnClickListener {

	/**
	 * Set only by singeAction(listener); it fires when the whole content view is clicked, and it
	 * cannot coexist with entries in the map.
	 */
	private View.OnClickListener onClickListener;
	/**
	 * Maps a view id to its listener; this is the map object the builder filled, so its keys
	 * decide which child views get this dialog as click listener.
	 */
	private Map<Integer, View.OnClickListener> onClickListenerMap;

	private View contentView;
	/**
	 * When true, every click that reaches onClick ends by calling hide(), which animates and then
	 * dismisses.
	 */
	private boolean isShouldDismiss = true;

	public static class Builder {

		private boolean isCancelAble;
		private OnDismissListener onDismissListener;
		private Map<Integer, View.OnClickListener> onClickListenerMap = new HashMap<>();
		private View.OnClickListener onClickListener = null;
		private View contentView;
		/**
		 * Zero means unset, in which case the window's decor view takes focus instead.
		 */
		private int focusViewId;
		private boolean isShouldDismiss = true;
		private Context context;

		public Builder(Context context, int resId) {
			this.context = context;
			// Inflated without a parent, so the root gets its layout params later in the dialog's
			// initView.
			contentView = LayoutInflater.from(context).inflate(resId, null);
		}

		public Builder matchParent() {
			return this;
		}

		public Builder cancelAble(boolean isCancelAble) {
			this.isCancelAble = isCancelAble;
			return this;
		}

		/**
		 * 默认true 所有的点击 都消失
		 * 
		 * @param isShouldDismiss
		 * @return
		 */
		public Builder sholdDismiss(boolean isShouldDismiss) {
			this.isShouldDismiss = isShouldDismiss;
			return this;
		}

		/**
		 * 主意这个dialog是 全局响应的
		 * 
		 * @param context
		 * @return
		 */
		public static Builder singleDialog(Context context) {
			return new Builder(context, R.layout.pop_singleaction);
		}

		public static Builder mediaGetDialog(Context context) {
			return new Builder(context, R.layout.pop_mediaget);
		}

		public Builder onDismiss(OnDismissListener onDismissListener) {
			this.onDismissListener = onDismissListener;
			return this;
		}

		public static Builder twoActionDialog(Context context) {
			return new Builder(context, R.layout.pop_twoaction);
		}

		public Builder btnAction(int resId, View.OnClickListener onClickListener) {
			// A second call with the same id replaces the earlier listener; any entry here
			// together with a singeAction listener makes the dialog constructor throw.
			onClickListenerMap.put(resId, onClickListener);
			return this;
		}

		public Builder singeAction(View.OnClickListener onClickListener) {
			this.onClickListener = onClickListener;
			contentView.setFocusable(true);
			return this;
		}

		public Builder singeAction() {
			contentView.setFocusable(true);
			return this;
		}

		public Builder setText(int resId, CharSequence text) {
			TextView textView = contentView.findViewById(resId);
			textView.setText(text);
			return this;
		}

		public Builder setText(CharSequence text) {
			TextView textView = contentView.findViewById(R.id.text);
			textView.setText(text);
			return this;
		}

		public Builder setTextColor(String colorId) {
			TextView textView = contentView.findViewById(R.id.text);
			// Color.parseColor accepts strings such as "#RRGGBB" and throws
			// IllegalArgumentException for any string it cannot parse.
			textView.setTextColor(Color.parseColor(colorId));
			return this;
		}

		/**
		 * 弹出后聚焦到这个控件，未设置时聚焦到整个窗口
		 * 
		 * @param controlViewId
		 * @return
		 */
		public Builder foucusView(int controlViewId) {
			this.focusViewId = controlViewId;
			return this;
		}

		public Builder setBackground(int resId) {
			// Assumes the inflated root is a ViewGroup with at least one child; the background
			// goes on that first child, not on the root.
			ViewGroup viewGroup = (ViewGroup) contentView;
			viewGroup.getChildAt(0).setBackgroundDrawable(
					contentView.getResources().getDrawable(resId));
			return this;
		}

		public Builder viewBackground(int viewId, int resId) {
			contentView.findViewById(viewId).setBackgroundResource(resId);
			return this;
		}

		public Builder viewBackground(int viewId, Drawable background) {
			View view = contentView.findViewById(viewId);
			view.setBackgroundDrawable(background);
			view.setVisibility(View.VISIBLE);
			return this;
		}

		public Builder setBackground(String colorHex) {
			return this;
		}

		public Builder imageView(int resId, int imgResId) {
			ImageView imageView = contentView.findViewById(resId);
			// Loads through the application context, so the request is not bound to an activity
			// lifecycle; the view is made visible right after the load is queued.
			Glide.with(context.getApplicationContext()).load(imgResId).into(imageView);
			imageView.setVisibility(View.VISIBLE);
			return this;
		}

		public Builder imageView(int resId, String url) {
			ImageView imageView = contentView.findViewById(resId);
			Glide.with(context.getApplicationContext()).load(url).into(imageView);
			imageView.setVisibility(View.VISIBLE);
			return this;
		}

		public AllChampionDialog build() {
			return new AllChampionDialog(this);
		}

		public Builder viewGone(int resId) {
			View findViewById = contentView.findViewById(resId);
			findViewById.setVisibility(View.GONE);
			return this;
		}

		public Builder viewVisible(int resId) {
			View findViewById = contentView.findViewById(resId);
			findViewById.setVisibility(View.VISIBLE);
			return this;
		}

	}

	private static final String TAG = "AllChampionDialog";

	public AllChampionDialog(Builder builder) {
		super(builder.context, R.style.ShareDialog);
		initView(builder);
	}

	/**
	 * The isShowing guard keeps repeated calls from restarting the entrance animation on an open
	 * dialog.
	 */
	public void popShow() {
		if (!isShowing()) {
			show();
			showAnim();
		}
	}

	public AllChampionDialog setText(CharSequence text) {
		TextView textView = contentView.findViewById(R.id.text);
		textView.setText(text);
		return this;
	}

	private void showAnim() {
		AnimatorSet animatorSet = new AnimatorSet();
		// Grows from zero to full size while alpha rises from 0.2 to 1 over 300 ms; it is started
		// after show() so the view is attached.
		ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "scaleX", 0, 1);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(contentView, "scaleY", 0, 1);
		ObjectAnimator animator3 = ObjectAnimator.ofFloat(contentView, "alpha", 0.2f, 1);
		animatorSet.setDuration(300);
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animatorSet.play(animator).with(animator2).with(animator3);
		animatorSet.start();
	}

	/**
	 * Overrides Dialog.hide so that hiding dismisses the dialog after a 300 ms shrink and fade; if
	 * the dialog is not showing, nothing happens.
	 */
	@Override
	public void hide() {

		if (isShowing()) {
			AnimatorSet animatorSet = new AnimatorSet();
			ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "scaleX", 1, 0);
			ObjectAnimator animator2 = ObjectAnimator.ofFloat(contentView, "scaleY", 1, 0);
			ObjectAnimator animator3 = ObjectAnimator.ofFloat(contentView, "alpha", 1, 0);
			animatorSet.setDuration(300);
			animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
			animatorSet.play(animator).with(animator2).with(animator3);
			animatorSet.start();
			// The end callback fires after the 300 ms run, so adding the listener after start()
			// still catches it; the second isShowing check skips dismiss if the dialog was closed
			// during the animation.
			animatorSet.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					if (isShowing()) {
						dismiss();
					}
				}
			});

		}
	}

	private void initView(Builder builder) {
		this.onClickListenerMap = builder.onClickListenerMap;
		this.onClickListener = builder.onClickListener;
		contentView = builder.contentView;
		// -2 is WRAP_CONTENT for width and height; these params replace the root params that were
		// lost by inflating without a parent.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
		contentView.setLayoutParams(layoutParams);
		setContentView(contentView);
		isShouldDismiss = builder.isShouldDismiss;
		// The dialog's cancelable flag is the opposite of the builder value, so cancelAble(true)
		// leads to setCancelable(false).
		setCancelable(!builder.isCancelAble);
		getWindow().setWindowAnimations(R.style.PopAnim);
		getWindow().getAttributes().gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		// Clicks are routed in one of three ways: one whole-view listener, per-button listeners,
		// or neither. With neither, the content view still sends clicks here so that
		// isShouldDismiss can close the dialog.
		if (onClickListener != null && onClickListenerMap.size() > 0) {
			throw new RuntimeException("弹出框 按钮点击重复定义");
		} else if (builder.onClickListenerMap.size() > 0) {
			Set<Integer> keySet = onClickListenerMap.keySet();
			for (int keyId : keySet) {
				// 指定构建 唯一的id
				View findViewById = contentView.findViewById(keyId);
				// findViewById returns null for an id that is not in this layout, and the call
				// would then throw during construction.
				findViewById.setOnClickListener(this);
			}
		} else {
			contentView.setOnClickListener(this);
		}

		if (builder.onDismissListener != null) {
			setOnDismissListener(builder.onDismissListener);
		}

		// Searches the decor view, so the id may belong to any view in the window; an id that is
		// not found throws here.
		if (builder.focusViewId != 0) {
			View controlView = getWindow().getDecorView().findViewById(
					builder.focusViewId);
			controlView.requestFocus();
		} else {
			getWindow().getDecorView().requestFocus();
		}

	}

	@Override
	public void onClick(View v) {
		// Only the root view is registered in the single-listener and no-listener modes, so any
		// other v was registered from the map.
		if (v == contentView) {
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		} else {
			View.OnClickListener buttonListener = onClickListenerMap.get(v.getId());
			// 右侧按钮关闭时不再触发外部的消失回调
			if (v.getId() == R.id.rightBtn) {
				// The replacement lasts for the life of this dialog, so any later dismissal also
				// skips the builder's dismiss listener.
				setOnDismissListener(noop());
			}
			if (buttonListener != null) {
				buttonListener.onClick(v);
			} else {
				Log.e(TAG, "btn click is null");
			}
		}
		// Runs after the listener has returned; with isShouldDismiss false the dialog stays open
		// until the caller closes it.
		if (isShouldDismiss && isShowing()) {
			hide();
		}

	}

	/**
	 * Empty listener that replaces the external dismiss callback.
	 */
	private OnDismissListener noop() {
		
		return dialog -> {
			
		};
	}

}
