/*
 * Adapts the base item card for projects. It sets the thumbnail size, the background and a square
 * size for channel, and pads channel based on the difference between two channel-size dimensions.
 * The constructors apply the default layout through init. The public style methods restyle minAge
 * or move channel to the top-left corner; each call overwrites the padding init set.
 */
package com.elbenia.videomore.tv.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elbenia.videomore.R;
import com.elbenia.videomorebase.utils.BrandStyleModel;

public class ProjectItemCardView extends BaseItemCardView {
	public ProjectItemCardView(Context context, BrandStyleModel brandStyleModel) {
		super(context, brandStyleModel);
		init();
	}

	public ProjectItemCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(wrapContextWithTheme(context, attrs, defStyleAttr), attrs, defStyleAttr);
		init();
	}

	private void init() {
		setFocusable(true);
		setFocusableInTouchMode(true);
		// The base class's channel and minAge views must already exist here, since init works on
		// them directly.
		channel.setBackgroundResource(R.drawable.project_channel_tint);
		setThumbnailSize(
				(int) getContext().getResources().getDimensionPixelOffset(R.dimen.item_project_vertical_image_width),
				(int) getContext().getResources().getDimensionPixelOffset(R.dimen.item_project_vertical_image_height));
		// The params object is modified in place, not reassigned.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) channel.getLayoutParams();
		params.setMargins(0, 0, 0, 0);
		params.width = (int) getContext().getResources().getDimensionPixelOffset(R.dimen.item_project_chanel_size);
		params.height = (int) getContext().getResources().getDimensionPixelOffset(R.dimen.item_project_chanel_size);
		setupChannelPadding();
	}

	/**
	 * Both values use the same terms with opposite signs: with a track size of 40, a project size
	 * of 30 and a margin of 4 px, right is 6 and top is -14. Right goes into the left slot here,
	 * and the small margin pads the right and bottom sides.
	 */
	private void setupChannelPadding() {
		int padding = (int) getContext().getResources().getDimensionPixelOffset(R.dimen.small_margin);
		int right = (int) getContext().getResources().getDimensionPixelOffset(R.dimen.item_track_chanel_size) -
				(int) getContext().getResources().getDimensionPixelOffset(R.dimen.item_project_chanel_size) - padding;
		int top = (int) getContext().getResources().getDimensionPixelOffset(R.dimen.item_project_chanel_size) -
				(int) getContext().getResources().getDimensionPixelOffset(R.dimen.item_track_chanel_size) - padding;
		channel.setPadding(right, top, padding, padding);
	}

	/**
	 * Uses the same two values as setupChannelPadding, but pads left and top with the small margin
	 * and puts right and top on the right and bottom sides.
	 */
	private void setupChannelPaddingSwapped() {
		int padding = (int) getContext().getResources().getDimensionPixelOffset(R.dimen.small_margin);
		int right = (int) getContext().getResources().getDimensionPixelOffset(R.dimen.item_track_chanel_size) -
				(int) getContext().getResources().getDimensionPixelOffset(R.dimen.item_project_chanel_size) - padding;
		int top = (int) getContext().getResources().getDimensionPixelOffset(R.dimen.item_project_chanel_size) -
				(int) getContext().getResources().getDimensionPixelOffset(R.dimen.item_track_chanel_size) - padding;
		channel.setPadding(padding, padding, right, top);
	}

	public void styleMinAge() {
		minAge.setBackgroundResource(R.drawable.project_channel_tint_top_right);
		minAge.setGravity(Gravity.END);
		// Only the top and right sides get padding; the top uses the vertical-image dimension.
		minAge.setPadding(0,
				getResources().getDimensionPixelSize(R.dimen.item_project_min_age_padding_for_vertical),
				getResources().getDimensionPixelSize(R.dimen.item_project_min_age_padding),
				0);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) minAge.getLayoutParams();
		params.setMargins(0, 0, 0, 0);
	}

	public void styleChannelTopLeft() {
		channel.setBackgroundResource(R.drawable.project_channel_tint_left_top);
		channel.setScaleType(ImageView.ScaleType.FIT_START);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) channel.getLayoutParams();
		// Assigning START replaces the whole gravity value, so any vertical gravity set earlier is
		// dropped.
		params.gravity = Gravity.START;
		// This replaces the padding set by init, so calling it again has no further effect.
		setupChannelPaddingSwapped();
	}
}
