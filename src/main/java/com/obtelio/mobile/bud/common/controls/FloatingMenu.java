package com.obtelio.mobile.bud.common.controls;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.animation.FloatingMenuClickListener;
import app.ui.animation.ScaleInStartListener;
import app.ui.animation.ScaleOutStartListener;
import app.ui.animation.ScaleResetAnimatorListener;
import app.ui.animation.ScaleResetListener;
import app.ui.animation.ScaleShowListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obtelio.mobile.android.R;

import app.rules.IndexPredicate;

/**
 * A floating action menu that expands a list of labelled items above a toggle button and dims the content behind them.
 */

@RemoteViews.RemoteView
public class FloatingMenu
		extends ViewGroup {

	/**
	 * Callback interface for when a menu item is clicked
	 */
	public interface OnItemClickListener {

		void onItemClick( int position );
	}

	/**
	 * The toggle's click handler acts only in EXPANDED and COLLAPSED, so taps on it are ignored
	 * while a collapse animation holds the state at INBETWEEN.
	 */
	public enum MenuState {
		EXPANDED,
		COLLAPSED,
		INBETWEEN
	};

	/**
	 * -1 means unset; onAttachedToWindow throws if either resource id is still -1, so both must be
	 * set before the view is attached.
	 */
	public int labelsResId = -1;
	public int iconsResId = -1;
	public boolean usePlusIcon = false;

	public OnItemClickListener onItemClickListener;
	public View toggleButton;
	public View toggleContainer;

	public IndexPredicate entitlementStrategy;

	public MenuState state = MenuState.COLLAPSED;

	public View[] menuItems;

	/**
	 * With null attrs no XML attributes are read and both ids stay -1, so configure or the setters
	 * must run before attachment.
	 */
	public FloatingMenu( FragmentActivity activity, IndexPredicate strategy ) {
		this( activity, (AttributeSet) null );
		entitlementStrategy = strategy;
	}

	public FloatingMenu( Context context,
								AttributeSet attrs ) {
		super( context, attrs );

		// Populate labels and icons resource IDs from XML attrs
		TypedArray styledAttributes = context.obtainStyledAttributes( attrs, R.styleable.FloatingMenu );
		if ( styledAttributes != null ) {
			// Index 0 of R.styleable.FloatingMenu is read as the icons array and index 1 as the
			// labels array.
			labelsResId = styledAttributes.getResourceId( 1, -1 );
			iconsResId = styledAttributes.getResourceId( 0, -1 );
			styledAttributes.recycle();
		}
	}

	public static final DecelerateInterpolator TRANSITION_INTERPOLATOR = new DecelerateInterpolator();
	public static final DecelerateInterpolator ITEM_INTERPOLATOR = new DecelerateInterpolator();

	/**
	 * Disables an item from being shown on the menu.
	 */
	public final void disableItem( int index ) {
		// Out-of-range indexes, and calls made before the items are built on attach, do nothing.
		if ( ( menuItems != null ) && ( index >= 0 ) && ( index < menuItems.length ) ) {

			View view = menuItems[index];

			if ( view != null ) {
				// First disable the view. Once disabled, any subsequent event won't be caught by the menuitems click listener
				view.setEnabled( false );

				// Simulate removing a view by removing the item's view. this gets rid of shadows and artifacts that can show up
				if ( view.getParent() == this ) {
					try {
						// The item's own view is removed, since child positions differ from menu
						// indexes once an item is skipped on attach; a skipped item is no child.
						removeView( view );
					}
					catch ( Exception e ) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Enables an item for display in the menu.
	 */

	public final void enableItem( int index ) {
		// Only a disabled item is rebuilt; enabled, null or out-of-range entries are left as they
		// are.
		if ( ( menuItems != null ) && ( index >= 0 ) && ( index < menuItems.length ) ) {
			View view = menuItems[index];

			// If the view is already enabled, then our work is done
			if ( ( view != null ) && !view.isEnabled() ) {

				// Get the text from the previous view
				TextView labelView = view.findViewWithTag( "label" );
				String labelText = labelView.getText().toString();

				// Get the image from the previous view
				ImageView imageView = view.findViewWithTag( "icon" );
				Drawable imageDrawable = imageView.getDrawable();

				labelView = view.findViewWithTag( "label" );
				labelView.setText( labelText );

				imageView = view.findViewWithTag( "icon" );
				imageView.setImageDrawable( imageDrawable );

				// A fresh view is built from the old label and drawable; a new view is enabled by
				// default. It replaces the array entry so hasEnabledItem sees it.
				view = createItemView( labelText, imageDrawable );
				menuItems[index] = view;
				// The new view needs the click listeners that the old one got on attach.
				MenuItemClickListener itemClickListener = new MenuItemClickListener( this, index );
				view.setOnClickListener( itemClickListener );
				view.findViewWithTag( "icon" ).setOnClickListener( itemClickListener );
				// Inserting at index keeps the toggle as the last child as long as index is not
				// past it.
				addView( menuItems[index], index );
			}
		}
	}

	/**
	 * Determines if there is an item enabled to be displayed on the menu
	 * 
	 * @return true if yes, false otherwise
	 */
	public final boolean hasEnabledItem() {
		if ( ( menuItems != null ) && ( menuItems.length > 0 ) ) {
			for ( View view : menuItems ) {
				// Disabled entries are those rejected by the entitlement strategy or passed to
				// disableItem.
				if ( view.isEnabled() ) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Sets the label and icon resources, the layout params and the padding of the menu
	 */
	public final void configure( int labelsResId,
										  int iconsResId,
										  MarginLayoutParams layoutParams ) {
		// The ids are only stored here; items are built from them in onAttachedToWindow, so this
		// must run before attachment.
		setIconResourceIds( iconsResId );
		setLabelResourceIds( labelsResId );
		setLayoutParams( layoutParams );

		// Set elevation so that the shadow effect will look natural
		setTranslationZ( 40 );
		setFocusable( false );

		// The collapsed size in collapse() is this padding plus the toggle, so it is part of the
		// menu's resting size.
		setPadding( getResources().getDimensionPixelSize( R.dimen.keyline1 ),
						getResources().getDimensionPixelSize( R.dimen.keyline1 ),
						getResources().getDimensionPixelSize( R.dimen.keyline1 ),
						getResources().getDimensionPixelSize( R.dimen.keyline1 ) );
	}

	/**
	 * Fades the dim from 200, the level expansion fades up to, to 0 over 300 ms. It starts here,
	 * before any set it is later added to.
	 */
	public final ObjectAnimator createBackgroundFadeAnimator() {
		ObjectAnimator alpha = ObjectAnimator.ofPropertyValuesHolder( getBackground(),
						PropertyValuesHolder.ofInt( "alpha", 200, 0 ) );
		alpha.setTarget( getBackground() );
		alpha.setInterpolator( TRANSITION_INTERPOLATOR );
		alpha.setDuration( 300 );
		alpha.start();

		return alpha;
	}

	public final View createItemView( String labelText,
										  Drawable imageDrawable ) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );

		// With a null root the item layout's own root layout params are not applied; addView gives
		// the item default params.
		View view = inflater.inflate( R.layout.floating_action_menu_item, null, false );

		// The item layout must tag its views "label" and "icon"; every other method finds them by
		// these tags.
		TextView labelView = view.findViewWithTag( "label" );
		labelView.setText( labelText );

		ImageView imageView = view.findViewWithTag( "icon" );
		imageView.setImageDrawable( imageDrawable );

		view.setContentDescription( labelText );
		return view;
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		if ( labelsResId == -1 ) {
			// No labels exist
			throw new RuntimeException( "Invalid or missing labels resource id. Please add app:fam_labels attribute or use setLabelResourceIds method" );
		}
		if ( iconsResId == -1 ) {
			throw new RuntimeException( "Invalid or missing icons resource id. Please add app:fam_icons attribute or use setIconResourceIds method" );
		}

		// The labels array sets the item count. The icons array is read at the same index, so both
		// arrays must share one order.
		String[] labels = getResources().getStringArray( labelsResId );
		TypedArray icons = getResources().obtainTypedArray( iconsResId );

		boolean atleastOneFloatingItem = false;

		menuItems = new View[labels.length];

		// Add menu items
		for ( int x = 0; x < labels.length; x++ ) {
			int iconResId = icons.getResourceId( x, -1 );

			// An item with no icon is never created, and its menuItems entry stays null.
			if ( iconResId != -1 ) {
				Drawable drawable = getResources().getDrawable( iconResId );
				View view = createItemView( labels[x], drawable );

				menuItems[x] = view;

				// A rejected item keeps its array slot and click listener but is not added as a
				// child, so child positions can differ from menu indexes.
				if ( ( entitlementStrategy != null ) && !entitlementStrategy.test( x ) ) {
					// Turn off the view. Don't add it
					view.setEnabled( false );

				}
				else {
					atleastOneFloatingItem = true;
					addView( view );
				}

				// Set click listeners
				MenuItemClickListener itemClickListener = new MenuItemClickListener( this, x );
				view.setOnClickListener( itemClickListener );
				View icon = view.findViewWithTag( "icon" );
				icon.setOnClickListener( itemClickListener );
			}
		}

		icons.recycle();

		// Hide the menu when no item is available; INVISIBLE keeps it in the layout
		if ( atleastOneFloatingItem ) {
			setVisibility( VISIBLE );
		}
		else {
			setVisibility( INVISIBLE );
		}

		// Add the toggle
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );

		toggleContainer = inflater.inflate( R.layout.floating_action_menu_toggle, null );

		this.toggleButton = toggleContainer.findViewById( R.id.fab );
		if ( usePlusIcon ) {
			( (FloatingActionButton) toggleButton ).setImageResource( R.drawable.fab_plus );
		}


		// The toggle is added last. Every loop here, and onLayout, treats the last child as the
		// toggle and all earlier children as items.
		addView( toggleContainer );

		// Configure the background
		setBackgroundColor( getResources().getColor( R.color.signin_bg, null ) );
		// The background starts fully transparent; expansion fades it up to 200 and collapse fades
		// it back to 0.
		getBackground().setAlpha( 0 );

		// Add click listener
		toggleButton.setOnClickListener( new OnClickListener() {

			@Override
			public void onClick( View clickedView ) {
				if ( state == MenuState.EXPANDED ) {
					collapse();
				}
				else if ( state == MenuState.COLLAPSED ) {

					announceForAccessibility( getContext().getResources().getString( R.string.access_fam_expanded ) );

					// Fill the parent so that the expanded menu covers the content behind it
					ViewGroup.LayoutParams layoutParams = getLayoutParams();
					// The size is restored to padding plus toggle when collapse ends.
					layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
					layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
					setLayoutParams( layoutParams );

					AnimatorSet expansionSet = new AnimatorSet();

					int childCount = getChildCount();

					for ( int x = 0; x < childCount - 1; x += 1 ) {
						View view = getChildAt( x );
						if ( view.isEnabled() ) {

							// Later children sit lower, nearer the toggle, so they start first.
							// With three items (childCount 4), x=2 waits 100 ms and x=0 waits 200
							// ms.
							int startDelay = ( childCount - x ) * 50;
							View contentView = view.findViewWithTag( "icon" );
							View textView = view.findViewWithTag( "label" );

							// keep the entire item hidden till the listener gives it the go
							view.setAlpha( 0 );

							// Try to animate them into existence

							// Translate the item up into place
							// VERY SEMANTIC ANIMATION. DON't CHANGE UNLESS NECESSARY
							ObjectAnimator translateAnim = new ObjectAnimator();
							translateAnim.setTarget( view );
							translateAnim.setInterpolator( TRANSITION_INTERPOLATOR );
							translateAnim.setProperty( View.TRANSLATION_Y );
							// Items rise by half their own height. The integer division drops an
							// odd pixel.
							translateAnim.setFloatValues( view.getMeasuredHeight() / 2, 0 );
							translateAnim.setRepeatCount( 0 );
							translateAnim.setDuration( 150 );
							translateAnim.setStartDelay( 20 + startDelay );

							// Fade in the item
							ObjectAnimator itemFadeInAnim = new ObjectAnimator();
							itemFadeInAnim.setTarget( view );
							itemFadeInAnim.setInterpolator( ITEM_INTERPOLATOR );
							itemFadeInAnim.setProperty( View.ALPHA );
							itemFadeInAnim.setFloatValues( 0, 1 );
							itemFadeInAnim.setRepeatCount( 0 );
							itemFadeInAnim.setDuration( 300 );
							itemFadeInAnim.setStartDelay( startDelay );

							ObjectAnimator itemScaleYFadeInAnim = new ObjectAnimator();
							itemScaleYFadeInAnim.setTarget( contentView );
							itemScaleYFadeInAnim.setInterpolator( ITEM_INTERPOLATOR );
							itemScaleYFadeInAnim.setProperty( View.SCALE_Y );
							itemScaleYFadeInAnim.setFloatValues( 0.5f, 1 );
							itemScaleYFadeInAnim.setRepeatCount( 0 );
							itemScaleYFadeInAnim.setDuration( 150 );
							itemScaleYFadeInAnim.setStartDelay( startDelay );

							ObjectAnimator itemScaleXFadeInAnim = new ObjectAnimator();
							itemScaleXFadeInAnim.setTarget( contentView );
							itemScaleXFadeInAnim.setInterpolator( ITEM_INTERPOLATOR );
							itemScaleXFadeInAnim.setProperty( View.SCALE_X );
							itemScaleXFadeInAnim.setFloatValues( 0.5f, 1 );
							itemScaleXFadeInAnim.setRepeatCount( 0 );
							itemScaleXFadeInAnim.setDuration( 150 );
							itemScaleXFadeInAnim.setStartDelay( startDelay );

							// Fade in the label
							textView.setAlpha( 0 );
							ObjectAnimator textBoxFadeInAnim = new ObjectAnimator();
							textBoxFadeInAnim.setTarget( textView );
							textBoxFadeInAnim.setInterpolator( ITEM_INTERPOLATOR );
							textBoxFadeInAnim.setProperty( View.ALPHA );
							textBoxFadeInAnim.setFloatValues( 0, 1 );
							textBoxFadeInAnim.setRepeatCount( 0 );
							textBoxFadeInAnim.setDuration( 350 );
							// Labels lag their item further the higher it sits. With childCount 4,
							// x=0 waits 4*30+200 = 320 ms.
							textBoxFadeInAnim.setStartDelay( ( ( childCount - x ) * 30 ) + startDelay );

							// Scales only X, from 0 to 1, pivoted on the right edge at mid-height,
							// so the label grows leftward out of the icon side.
							ScaleAnimation txtScale = new ScaleAnimation( 0, 1,
											1,
											1,
											Animation.RELATIVE_TO_SELF, 1f,
											Animation.RELATIVE_TO_SELF, 0.5f );

							txtScale.setDuration( 150 );
							txtScale.setInterpolator( ITEM_INTERPOLATOR );

							textBoxFadeInAnim.addListener( new ScaleInStartListener( textView, txtScale ) );

							expansionSet.play( translateAnim );
							expansionSet.play( itemFadeInAnim );
							expansionSet.play( itemScaleXFadeInAnim );
							expansionSet.play( itemScaleYFadeInAnim );
							expansionSet.play( textBoxFadeInAnim );
						}
					}

					ObjectAnimator rotateFamAnim = new ObjectAnimator();
					rotateFamAnim.setTarget( toggleButton );
					rotateFamAnim.setProperty( View.ROTATION );
					// 135 degrees turns the plus icon; it is only played when usePlusIcon is set,
					// and collapse turns it back from 135 to 0.
					rotateFamAnim.setFloatValues( 0, 135 );

					ObjectAnimator alpha = ObjectAnimator.ofPropertyValuesHolder( getBackground(),
									PropertyValuesHolder.ofInt( "alpha", 0, 200 ) );
					alpha.setTarget( getBackground() );
					alpha.setInterpolator( TRANSITION_INTERPOLATOR );
					alpha.setDuration( 300 );

					expansionSet.play( alpha );
					if ( usePlusIcon ) {
						expansionSet.play( rotateFamAnim );
					}

					expansionSet.addListener( new MenuExpandAnimatorListener( FloatingMenu.this ) );
					expansionSet.start();

					// While expanded, taps on the dimmed background go to
					// FloatingMenuClickListener; collapse clears this listener.
					setOnClickListener( new FloatingMenuClickListener( FloatingMenu.this ) );

				}
			}
		} );

		// Initial state of the floating action button
		// Collapse as fast as possible
		AnimatorSet collapseSet = new AnimatorSet();
		int childCount = getChildCount();
		for ( int x = 0; x < childCount - 1; x += 1 ) {
			View view = getChildAt( x );

			View contentView = view.findViewWithTag( "icon" );
			View textView = view.findViewWithTag( "label" );

			// Animate them out of view

			// Translate the item down
			// VERY SEMANTIC ANIMATION. DON't CHANGE UNLESS NECESSARY
			ObjectAnimator translateAnim = new ObjectAnimator();
			translateAnim.setTarget( view );
			translateAnim.setInterpolator( TRANSITION_INTERPOLATOR );
			translateAnim.setProperty( View.TRANSLATION_Y );
			translateAnim.setFloatValues( 0, view.getMeasuredHeight() / 2 );
			translateAnim.setRepeatCount( 0 );
			translateAnim.setDuration( 10 );
			translateAnim.setStartDelay( 0 );

			// Fade out the item
			ObjectAnimator itemFadeInAnim = new ObjectAnimator();
			itemFadeInAnim.setTarget( view );
			itemFadeInAnim.setInterpolator( ITEM_INTERPOLATOR );
			itemFadeInAnim.setProperty( View.ALPHA );
			itemFadeInAnim.setFloatValues( 1, 0 );
			itemFadeInAnim.setRepeatCount( 0 );
			itemFadeInAnim.setDuration( 10 );
			itemFadeInAnim.setStartDelay( 0 );

			ObjectAnimator itemScaleYFadeInAnim = new ObjectAnimator();
			itemScaleYFadeInAnim.setTarget( contentView );
			itemScaleYFadeInAnim.setInterpolator( ITEM_INTERPOLATOR );
			itemScaleYFadeInAnim.setProperty( View.SCALE_Y );
			itemScaleYFadeInAnim.setFloatValues( 1, 0.5f );
			itemScaleYFadeInAnim.setRepeatCount( 0 );
			itemScaleYFadeInAnim.setDuration( 10 );
			itemScaleYFadeInAnim.setStartDelay( 0 );

			ObjectAnimator itemScaleXFadeInAnim = new ObjectAnimator();
			itemScaleXFadeInAnim.setTarget( contentView );
			itemScaleXFadeInAnim.setInterpolator( ITEM_INTERPOLATOR );
			itemScaleXFadeInAnim.setProperty( View.SCALE_X );
			itemScaleXFadeInAnim.setFloatValues( 1, 0.5f );
			itemScaleXFadeInAnim.setRepeatCount( 0 );
			itemScaleXFadeInAnim.setDuration( 10 );
			itemScaleXFadeInAnim.setStartDelay( 0 );

			// Fade out the label
			textView.setAlpha( 1 );
			ObjectAnimator textBoxFadeInAnim = new ObjectAnimator();
			textBoxFadeInAnim.setTarget( textView );
			textBoxFadeInAnim.setInterpolator( ITEM_INTERPOLATOR );
			textBoxFadeInAnim.setProperty( View.ALPHA );
			textBoxFadeInAnim.setFloatValues( 1, 0 );
			textBoxFadeInAnim.setRepeatCount( 0 );
			textBoxFadeInAnim.setDuration( 10 );
			textBoxFadeInAnim.setStartDelay( 0 );

			ScaleAnimation txtScale = new ScaleAnimation( 1, 0,
							1,
							1,
							Animation.RELATIVE_TO_SELF, 1f,
							Animation.RELATIVE_TO_SELF, 0.5f );

			txtScale.setDuration( 10 );
			txtScale.setInterpolator( ITEM_INTERPOLATOR );

			textBoxFadeInAnim.addListener( new ScaleShowListener( textView, txtScale ) );

			collapseSet.play( translateAnim );
			collapseSet.play( itemFadeInAnim );
			collapseSet.play( itemScaleXFadeInAnim );
			collapseSet.play( itemScaleYFadeInAnim );
			collapseSet.play( textBoxFadeInAnim );
			collapseSet.addListener( new ScaleResetAnimatorListener( contentView ) );
		}

		// This fade is already running before collapseSet starts.
		ObjectAnimator backgroundFadeInAnim = createBackgroundFadeAnimator();

		collapseSet.play( backgroundFadeInAnim );
		collapseSet.addListener( new MenuCollapseAnimatorListener( this ) );
		collapseSet.start();

	}

	/**
	 * Collapses the menu
	 */
	public final void collapse() {
		announceForAccessibility( getContext().getResources().getString( R.string.access_fam_collapsed ) );
		AnimatorSet collapseSet = new AnimatorSet();

		int childCount = getChildCount();

		for ( int x = 0; x < childCount - 1; x += 1 ) {
			View view = getChildAt( x );

			// The delay grows with x, so the top item (x=0) leaves first, the reverse of the
			// expansion order.
			int startDelay = x * 50;
			View contentView = view.findViewWithTag( "icon" );
			View textView = view.findViewWithTag( "label" );

			// Animate them out of view

			// Translate the item down
			// VERY SEMANTIC ANIMATION. DON't CHANGE UNLESS NECESSARY
			ObjectAnimator translateAnim = new ObjectAnimator();
			translateAnim.setTarget( view );
			translateAnim.setInterpolator( TRANSITION_INTERPOLATOR );
			translateAnim.setProperty( View.TRANSLATION_Y );
			translateAnim.setFloatValues( 0, view.getMeasuredHeight() / 2 );
			translateAnim.setRepeatCount( 0 );
			translateAnim.setDuration( 150 );
			translateAnim.setStartDelay( startDelay + 20 );

			// Fade out the item
			ObjectAnimator itemFadeInAnim = new ObjectAnimator();
			itemFadeInAnim.setTarget( view );
			itemFadeInAnim.setInterpolator( ITEM_INTERPOLATOR );
			itemFadeInAnim.setProperty( View.ALPHA );
			itemFadeInAnim.setFloatValues( 1, 0 );
			itemFadeInAnim.setRepeatCount( 0 );
			itemFadeInAnim.setDuration( 300 );
			itemFadeInAnim.setStartDelay(  startDelay  );

			ObjectAnimator itemScaleYFadeInAnim = new ObjectAnimator();
			itemScaleYFadeInAnim.setTarget( contentView );
			itemScaleYFadeInAnim.setInterpolator( ITEM_INTERPOLATOR );
			itemScaleYFadeInAnim.setProperty( View.SCALE_Y );
			itemScaleYFadeInAnim.setFloatValues( 1, 0.5f );
			itemScaleYFadeInAnim.setRepeatCount( 0 );
			itemScaleYFadeInAnim.setDuration( 150 );
			itemScaleYFadeInAnim.setStartDelay(  startDelay );

			ObjectAnimator itemScaleXFadeInAnim = new ObjectAnimator();
			itemScaleXFadeInAnim.setTarget( contentView );
			itemScaleXFadeInAnim.setInterpolator( ITEM_INTERPOLATOR );
			itemScaleXFadeInAnim.setProperty( View.SCALE_X );
			itemScaleXFadeInAnim.setFloatValues( 1, 0.5f );
			itemScaleXFadeInAnim.setRepeatCount( 0 );
			itemScaleXFadeInAnim.setDuration( 150 );
			itemScaleXFadeInAnim.setStartDelay(  startDelay );

			// Fade out the label
			textView.setAlpha( 1 );
			ObjectAnimator textBoxFadeInAnim = new ObjectAnimator();
			textBoxFadeInAnim.setTarget( textView );
			textBoxFadeInAnim.setInterpolator( ITEM_INTERPOLATOR );
			textBoxFadeInAnim.setProperty( View.ALPHA );
			textBoxFadeInAnim.setFloatValues( 1, 0 );
			textBoxFadeInAnim.setRepeatCount( 0 );
			textBoxFadeInAnim.setDuration( 350 );
			textBoxFadeInAnim.setStartDelay( (x * 30) + startDelay );

			ScaleAnimation txtScale = new ScaleAnimation( 1, 0,
							1,
							1,
							Animation.RELATIVE_TO_SELF, 1f,
							Animation.RELATIVE_TO_SELF, 0.5f );

			txtScale.setDuration( 150 );
			txtScale.setInterpolator( ITEM_INTERPOLATOR );

			textBoxFadeInAnim.addListener( new ScaleOutStartListener( textView, txtScale ) );

			collapseSet.play( translateAnim );
			collapseSet.play( itemFadeInAnim );
			collapseSet.play( itemScaleXFadeInAnim );
			collapseSet.play( itemScaleYFadeInAnim );
			collapseSet.play( textBoxFadeInAnim );

			collapseSet.addListener( new ScaleResetListener( contentView ) );
		}

		ObjectAnimator rotateFamAnim = new ObjectAnimator();
		rotateFamAnim.setTarget( toggleButton );
		rotateFamAnim.setProperty( View.ROTATION );
		rotateFamAnim.setFloatValues( 135, 0 );

		ObjectAnimator backgroundFadeOutAnim = createBackgroundFadeAnimator();

		collapseSet.play( backgroundFadeOutAnim );
		if ( usePlusIcon ) {
			collapseSet.play( rotateFamAnim );
		}

		// Stop handling taps on the menu background while it is collapsed
		setOnClickListener( null );

		collapseSet.addListener( new Animator.AnimatorListener() {

			@Override
			public void onAnimationCancel( Animator animator ) {
			}

			@Override
			public void onAnimationRepeat( Animator animator ) {

			}

			@Override
			public void onAnimationStart( Animator animator ) {
				// Holds the state at INBETWEEN for the whole animation, so toggle taps are ignored
				// until it ends.
				state = MenuState.INBETWEEN;

			}

			@Override
			public void onAnimationEnd( Animator animator ) {

				// Shrink back to the size of the toggle
				ViewGroup.LayoutParams layoutParams = getLayoutParams();
				// For example, 16 px padding on each side around a 56 px toggle gives 88 x 88.
				layoutParams.width = getPaddingStart() + getPaddingEnd() + toggleContainer.getMeasuredWidth();
				layoutParams.height = getPaddingTop() + getPaddingBottom() + toggleContainer.getMeasuredHeight();
				setLayoutParams( layoutParams );

				state = MenuState.COLLAPSED;
			}
		} );

		collapseSet.start();
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// onAttachedToWindow rebuilds the items and the toggle, so the children are cleared here
		// to avoid duplicates on re-attach.
		removeAllViews();
	}

	@Override
	public final void onLayout( boolean changed,
											 int l,
											 int t,
											 int r,
											 int b ) {

		// Children are measured here with AT_MOST the content area, since they are placed by hand.
		int childCount = getChildCount();

		if ( childCount == 0 ) {
			return;
		}

		int width;

		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();

		int pWidth = getMeasuredWidth();
		int pHeight = getMeasuredHeight();

		int pxChildWidth = pWidth - paddingRight;
		int pxChildHeight = pHeight - paddingBottom;
		int cWidth = pxChildWidth - paddingLeft;
		int cHeight = pxChildHeight - paddingTop;

			int currentY;
			// The last child is the toggle, pinned to the bottom-right corner inside the padding.
			View fab = getChildAt( childCount - 1 );
			fab.measure( MeasureSpec.makeMeasureSpec( cWidth, MeasureSpec.AT_MOST ), MeasureSpec.makeMeasureSpec( cHeight, MeasureSpec.AT_MOST ) );

			width = fab.getMeasuredWidth();

			currentY = pxChildHeight - fab.getMeasuredHeight();

			// Layout the toggle at the bottom right
			fab.layout( pxChildWidth - width,
							currentY,
							pxChildWidth,
							pxChildHeight );

			// Items stack upward from the toggle with a 30 px gap above each, so index 0 ends up
			// on top. For example, with a 984 px content bottom and a 56 px toggle, the first
			// item's bottom is 928-30 = 898.
			for ( int x = childCount - 2; x >= 0; x -= 1 ) {
				View child = getChildAt( x );

				child.measure( MeasureSpec.makeMeasureSpec( cWidth, MeasureSpec.AT_MOST ), MeasureSpec.makeMeasureSpec( cHeight, MeasureSpec.AT_MOST ) );

				//Layout Vertical
				width = child.getMeasuredWidth();

				currentY -= 30;

				child.layout( pxChildWidth - width,
								currentY - child.getMeasuredHeight(),
								pxChildWidth,
								currentY );
				int originY = currentY;
				// Outside EXPANDED each item is pushed down by its own bottom edge and hidden until
				// the expand animation fades it in. While EXPANDED, a layout pass keeps the enabled
				// items shown, as that animation left them.
				child.setTranslationY( state == MenuState.EXPANDED ? 0 : originY );
				child.setAlpha( state == MenuState.EXPANDED && child.isEnabled() ? 1 : 0 );
				currentY -= child.getMeasuredHeight();
			}
	}


	/**
	 * configures the strategy that decides which items are shown
	 */
	public void setEntitlementStrategy( IndexPredicate predicate ) {
		entitlementStrategy = predicate;
	}

	/**
	 * configures the resource that will provide the icons. <b>NOTE. Icon ids in this array should match exactly what they are ordered in the labels array
	 */
	public void setIconResourceIds( int iconResIds ) {
		iconsResId = iconResIds;
	}

	/**
	 * configures the resource that will provide the labels
	 */
	public void setLabelResourceIds( int labelResIds ) {
		labelsResId = labelResIds;
	}

	/**
	 * Set the listener that will be notified when an item in the menu is clicked
	 *
	 * @param onClickListener
	 *               Listener to notify
	 */
	public void setOnItemClickListener( OnItemClickListener onClickListener ) {
		onItemClickListener = onClickListener;
	}

	/**
	 * Set whether to visually use plus icon in toggle button
	 */
	public void setUsePlusIcon( boolean usePlusIcon ) {
		this.usePlusIcon = usePlusIcon;
	}



}
