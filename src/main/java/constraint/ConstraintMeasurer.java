/*
 * Drives measurement of layout widgets through one reusable MeasureState. resetAndSetBounds sizes
 * a container and runs the layout of the container given to the constructor.
 * collectMatchConstraints records which children size by constraint and flags the container's
 * graph for update. applyMeasure loads a widget's size rules into the shared state, passes it to a
 * measurer and copies the measured size and baseline back. Because metrics is shared, each
 * applyMeasure call overwrites the previous call's results.
 */
package constraint;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class ConstraintMeasurer {

    public final widgets.LayoutContainer layoutWidget;
    public final ArrayList<widgets.LayoutWidget> measuredWidgets = new ArrayList<>();
    public final ConstraintMeasurer.MeasureState metrics = new ConstraintMeasurer.MeasureState();

    public ConstraintMeasurer(widgets.LayoutContainer widget) {
        this.layoutWidget = widget;
    }

    /**
     * Negative previous offsets are clamped to 0 and non-negative ones restored; for example, left
     * -5 becomes 0 while top 12 stays 12. The layout that follows runs on layoutWidget, which need
     * not be the widget passed in.
     */
    public final void resetAndSetBounds(widgets.LayoutContainer widget, int w, int h) {
        int prevLeft = widget.left;
        int prevTop = widget.top;
        widget.left = 0;
        widget.top = 0;
        widget.setWidth(w);
        widget.setHeight(h);
        if (prevLeft < 0) {
            widget.left = 0;
        } else {
            widget.left = prevLeft;
        }

        if (prevTop < 0) {
            widget.top = 0;
        } else {
            widget.top = prevTop;
        }

        this.layoutWidget.layout();
    }

    public final void collectMatchConstraints(widgets.LayoutContainer widget) {
        this.measuredWidgets.clear();
        int childCount = widget.children.size();

        for (int i = 0; i < childCount; ++i) {
            widgets.LayoutWidget child = widget.children.get(i);
            widgets.LayoutWidget.SizeBehavior widthBehavior = child.sizeBehaviors[0];
            widgets.LayoutWidget.SizeBehavior heightBehavior = child.sizeBehaviors[1];
            // Index 0 is width and 1 is height; a child that uses MATCH_CONSTRAINT in either
            // dimension is collected once.
            if (widthBehavior == widgets.LayoutWidget.SizeBehavior.MATCH_CONSTRAINT || heightBehavior == widgets.LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
                this.measuredWidgets.add(child);
            }
        }

        widget.graph.needsUpdate = true;
    }

    public final boolean applyMeasure(ConstraintMeasurer.Measurer measurer, widgets.LayoutWidget widget, int measureType) {
        this.metrics.horizontalBehaviour = widget.sizeBehaviors[0];
        this.metrics.verticalBehaviour = widget.sizeBehaviors[1];
        this.metrics.width = widget.getWidth();
        this.metrics.height = widget.getHeight();
        this.metrics.resolved = false;
        this.metrics.measureDepth = measureType;
        widgets.LayoutWidget.SizeBehavior horizontalBehavior = this.metrics.horizontalBehaviour;
        widgets.LayoutWidget.SizeBehavior verticalBehavior = this.metrics.verticalBehaviour;
        widgets.LayoutWidget.SizeBehavior match_constraint = widgets.LayoutWidget.SizeBehavior.MATCH_CONSTRAINT;
        boolean horizontalMatchConstraints = horizontalBehavior == match_constraint;
        boolean verticalMatchConstraints = verticalBehavior == match_constraint;
        boolean horizontalUseRatio = horizontalMatchConstraints && widget.aspectRatio > 0.0F;
        boolean verticalUseRatio = verticalMatchConstraints && widget.aspectRatio > 0.0F;
        // Example: width MATCH_CONSTRAINT, aspectRatio 1.5 and matchConstraintModes[0] of 4 make
        // the measurer see a FIXED width, while the widget's own sizeBehaviors stay unchanged.
        if (horizontalUseRatio && widget.matchConstraintModes[0] == 4) {
            this.metrics.horizontalBehaviour = widgets.LayoutWidget.SizeBehavior.FIXED;
        }

        if (verticalUseRatio && widget.matchConstraintModes[1] == 4) {
            this.metrics.verticalBehaviour = widgets.LayoutWidget.SizeBehavior.FIXED;
        }

        ((ConstraintLayout.Measurer) measurer).measure(widget, this.metrics);
        // The measurer must also be a ConstraintLayout.Measurer for the cast above to succeed; it
        // writes measuredWidth, measuredHeight, baseline and resolved into metrics, which are read
        // back here.
        widget.setWidth(this.metrics.measuredWidth);
        widget.setHeight(this.metrics.measuredHeight);
        widget.hasBaseline = this.metrics.wrapNeeded;
        // A baseline only counts when it is positive
        widget.hasBaseline = (widget.baseline = this.metrics.baseline) > 0;
        // measureDepth holds measureType only while the measurer runs and is cleared before
        // returning; resolved stays false unless the measurer set it.
        this.metrics.measureDepth = 0;
        return this.metrics.resolved;
    }

    public interface Measurer {}

    public static final class MeasureState {
        public widgets.LayoutWidget.SizeBehavior horizontalBehaviour;
        public widgets.LayoutWidget.SizeBehavior verticalBehaviour;
        public int width;
        public int height;
        public boolean resolved;
        public int measureDepth;
        public int measuredWidth;
        public int measuredHeight;
        public boolean wrapNeeded;
        public int baseline;
    }
}
