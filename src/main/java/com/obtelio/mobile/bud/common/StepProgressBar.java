/*
 * Step progress indicator built from the stepCount XML attribute: the constructor creates a
 * numbered circle over a connecting line and a description label for each step, and records both
 * in parallel lists indexed by step. setStepDescription fills the labels, setProgressStepResult
 * picks the final step's outcome icon, and setCurrentStep then restyles every circle and shows
 * only the current step's label. setProgressStepResult must be called before setCurrentStep for
 * its choice to appear.
 */
package com.obtelio.mobile.bud.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.obtelio.mobile.android.R;

import java.util.ArrayList;
import java.util.Arrays;

public class StepProgressBar extends RelativeLayout {


    public LinearLayout rootLayout;
    /**
     * Number circles in creation order; index i holds the TextView that shows i+1.
     */
    public ArrayList stepNumberViews;

    public  ArrayList<String> stepDescriptions = new ArrayList<>();
    public TypedArray styledAttributes;
    public int stepCount;


    /**
     * Outcome of the whole flow: true draws the success tick on the last step, false the
     * failed-step icon; only setCurrentStep reads it.
     */
    public boolean progressResult;

    public StepProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.step_progressbar_layout, this);
        rootLayout = findViewById(R.id.root_step_progressbar);
        stepNumberViews = new ArrayList<TextView>();
        stepDescriptionViews = new ArrayList<TextView>();
        styledAttributes =     context.obtainStyledAttributes(attrs, R.styleable.StepProgressBar);
        // Steps are built only when stepCount is set in XML; without it both view lists stay
        // empty.
        if(styledAttributes.hasValue(R.styleable.StepProgressBar_stepCount)) {
            stepCount = styledAttributes.getInt(R.styleable.StepProgressBar_stepCount,2);

            for (int  i = 0; i < stepCount; i++) {
                // Every step column gets the same weight of 0.1, so the columns take equal shares
                // of the root's space.
                LinearLayout.LayoutParams layoutParams = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,0.1f);
                LinearLayout stepLayout = new LinearLayout(getContext());
                stepLayout.setOrientation(LinearLayout.VERTICAL);
                RelativeLayout relativeLayout = new  RelativeLayout(getContext());

                View lineView = new View(getContext());

                // A 2-pixel line centered across the full width joins neighbouring circles.
                RelativeLayout.LayoutParams lineParams = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                        , 2);
                lineParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                lineView.setLayoutParams(lineParams);

                lineView.setBackgroundColor(getContext().getColor(R.color.email_italic));

                TextView textView = new TextView(getContext());

                textView.setText(String.valueOf(i+1));
                textView.setId(i);

                RelativeLayout.LayoutParams textViewLayoutParams = new  RelativeLayout.LayoutParams(150,150);

                textView.setGravity(Gravity.CENTER);


                textView.setBackground(getContext().getDrawable(R.drawable.half_circle_shape));


                RelativeLayout.LayoutParams descriptionViewLayoutParams = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView descriptionView = new TextView(getContext());
                descriptionView.setText("");
                descriptionView.setTextColor(getContext().getColor(R.color.step_description_text_color));
                descriptionViewLayoutParams.addRule(RelativeLayout.BELOW,textView.getId());

                // The first circle hugs the left edge, the last the right, and the others are
                // centered, so with 3 steps the circles sit left, middle and right. A single step
                // takes only the first branch.
                if(i == 0) {
                    textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    descriptionView.setGravity(Gravity.LEFT);
                }else if(i == stepCount-1) {
                    textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    descriptionView.setGravity(Gravity.RIGHT);
                } else {
                    textViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    textView.setGravity(Gravity.CENTER);
                    descriptionView.setGravity(Gravity.CENTER);
                }
                descriptionView.setLayoutParams(descriptionViewLayoutParams);

                textView.setLayoutParams(textViewLayoutParams);

                // The line is added before the circle so that the circle is drawn over it.
                relativeLayout.addView(lineView);
                relativeLayout.addView(textView);

                stepLayout.setLayoutParams(layoutParams);

                // Both lists are appended at the same index i, which keeps each number view paired
                // with its description view.
                stepNumberViews.add(textView);

                stepDescriptionViews.add(descriptionView);

                stepLayout.addView(relativeLayout);
                stepLayout.addView(descriptionView);
                rootLayout.addView(stepLayout);
            }

            styledAttributes.recycle();
        }
    }
    /**
     * Replaces the stored texts and writes descriptionText[i] into step i's label; it expects no
     * more strings than steps, because the loop indexes stepDescriptionViews by the array's
     * length.
     */
    public void setStepDescription(String[] descriptionText) {
        stepDescriptions = new ArrayList<String>(Arrays.asList(descriptionText));
        for (int i = 0; i < stepDescriptions.size(); i++) {
            ((TextView) stepDescriptionViews.get(i)).setText(stepDescriptions.get(i));
        }

    }


    /**
     * The value is only stored here; it takes effect on the next setCurrentStep call.
     */
    public void setProgressStepResult(boolean progressResult) {
        this.progressResult = progressResult;
    }

    public ArrayList stepDescriptionViews;

    /**
     * currentStep is 1-based: steps with an index below currentStep are marked done, and only
     * index currentStep-1 shows its label. With 4 steps and currentStep 2, indices 0 and 1 get
     * selected_step, index 1's label is visible, and indices 2 and 3 are unselected, with index 3
     * showing circle_tick_unselected. currentStep 4 puts the icon chosen by progressResult on
     * index 3, and 0 or less leaves every step unselected.
     */
    public void setCurrentStep(int currentStep) {
        int drawable = R.drawable.circle_tick_selected;

        if (!progressResult) {
//            Not progress result
            drawable = R.drawable.circle_tick_failed_step;
        }

        for (int i = 0; i < stepNumberViews.size(); i++) {
            TextView dav = (TextView) this.stepNumberViews.get(i);
            // The last step shows an icon instead of its number, so its text is cleared.
            if (i <= currentStep - 1) {
//  If last step
                if (i == stepNumberViews.size() - 1) {
                    dav.setText("");
                    dav.setBackground(getContext().getDrawable(drawable));
                } else {
//               select current step as previous step
                    dav.setBackground(getContext().getDrawable(R.drawable.selected_step));
                }

                dav.setTextColor(getContext().getColor(R.color.white));
                // Earlier completed steps hide their labels, so at most one label is visible at a
                // time.
                if (i == currentStep - 1) {

                    ((TextView) stepDescriptionViews.get(i)).setVisibility(VISIBLE);
                } else {
                    ((TextView) stepDescriptionViews.get(i)).setVisibility(INVISIBLE);
                }
            } else {
// Unselected steps
                if (i == stepNumberViews.size() - 1) {
                    dav.setText("");
                    dav.setBackground(getContext().getDrawable(R.drawable.circle_tick_unselected));
                } else {
                    dav.setBackground(getContext().getDrawable(R.drawable.unselected_step));
                }
                dav.setTextColor(getContext().getColor(R.color.theme_primary_dark));
                ((TextView) stepDescriptionViews.get(i)).setVisibility(INVISIBLE);
            }
        }
    }
}
