/*
 * Holds typed references to the twenty-eight child views of the fragment_walk layout: two charts,
 * a circular progress view, dashed line views, a RecyclerView, several containers and many text
 * views. inflate builds the tree from the layout, optionally attaches it, and passes the root to
 * bind. bind resolves each child by id in a fixed order and only then calls the private
 * constructor, so no binding is created with fields unset. A failed lookup ends bind with a
 * NullPointerException that names the missing id. Callers then read the public final fields
 * directly.
 */
package com.taltalia.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.taltalia.walk.R;
import com.taltalia.walk.widget.CircularProgressView;
import com.taltalia.walk.widget.DashedLineView;

/**
 * The root must be a LinearLayoutCompat, because bind casts rootView to that type when it builds
 * the binding.
 */
public final class FragmentWalkBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, exposed through getRoot with its concrete type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * BarChart and LinechHart come from the MPAndroidChart library; like every field here, this one
   * is final and is set once in the constructor.
   */
  @NonNull
  public final BarChart barchart;

  @NonNull
  public final ConstraintLayout clKeep;

  @NonNull
  public final ConstraintLayout clNav;

  /**
   * Typed as the app's CircularProgressView. If a view of another type sits under cprogress, the
   * typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircularProgressView cprogress;

  /**
   * lineDayHigh and lineHigh are both DashedLineView, found under line_day_high and line_high; the
   * two are easy to mix up when editing bind or the constructor.
   */
  @NonNull
  public final DashedLineView lineDayHigh;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineDot;

  @NonNull
  public final DashedLineView lineHigh;

  @NonNull
  public final LineChart linechart;

  @NonNull
  public final LinearLayoutCompat llKeep;

  @NonNull
  public final LinearLayoutCompat llStep;

  @NonNull
  public final LinearLayoutCompat llStepDay;

  /**
   * The binding only stores this RecyclerView and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycleStep;

  /**
   * Field names drop the underscores of their ids, so tv_day_1 becomes tvDay1. Renaming an id in
   * the layout changes the R.id constant that bind looks up.
   */
  @NonNull
  public final AppCompatTextView tvDay1;

  @NonNull
  public final AppCompatTextView tvDay2;

  @NonNull
  public final AppCompatTextView tvDayAverage;

  @NonNull
  public final AppCompatTextView tvDayRate;

  @NonNull
  public final AppCompatTextView tvDayTime;

  @NonNull
  public final AppCompatTextView tvDayToday;

  @NonNull
  public final AppCompatTextView tvHour1;

  @NonNull
  public final AppCompatTextView tvHour2;

  @NonNull
  public final AppCompatTextView tvHourAccumulate;

  @NonNull
  public final AppCompatTextView tvHourRate;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvStep;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvToday;

  @NonNull
  public final AppCompatTextView tvYes;

  /**
   * Parameters follow the same order as the lookups in bind. Many share a type, so swapping two
   * AppCompatTextView arguments would still compile but would point fields at the wrong views;
   * keep this order in step with bind.
   */
  private FragmentWalkBinding(@NonNull LinearLayoutCompat rootView, @NonNull BarChart barchart,
      @NonNull ConstraintLayout clKeep, @NonNull ConstraintLayout clNav,
      @NonNull CircularProgressView cprogress, @NonNull DashedLineView lineDayHigh,
      @NonNull View lineDot, @NonNull DashedLineView lineHigh, @NonNull LineChart linechart,
      @NonNull LinearLayoutCompat llKeep, @NonNull LinearLayoutCompat llStep,
      @NonNull LinearLayoutCompat llStepDay, @NonNull RecyclerView recycleStep,
      @NonNull AppCompatTextView tvDay1, @NonNull AppCompatTextView tvDay2,
      @NonNull AppCompatTextView tvDayAverage, @NonNull AppCompatTextView tvDayRate,
      @NonNull AppCompatTextView tvDayTime, @NonNull AppCompatTextView tvDayToday,
      @NonNull AppCompatTextView tvHour1, @NonNull AppCompatTextView tvHour2,
      @NonNull AppCompatTextView tvHourAccumulate, @NonNull AppCompatTextView tvHourRate,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvStep,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvToday, @NonNull AppCompatTextView tvYes) {
    this.rootView = rootView;
    this.barchart = barchart;
    this.clKeep = clKeep;
    this.clNav = clNav;
    this.cprogress = cprogress;
    this.lineDayHigh = lineDayHigh;
    this.lineDot = lineDot;
    this.lineHigh = lineHigh;
    this.linechart = linechart;
    this.llKeep = llKeep;
    this.llStep = llStep;
    this.llStepDay = llStepDay;
    this.recycleStep = recycleStep;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDayAverage = tvDayAverage;
    this.tvDayRate = tvDayRate;
    this.tvDayTime = tvDayTime;
    this.tvDayToday = tvDayToday;
    this.tvHour1 = tvHour1;
    this.tvHour2 = tvHour2;
    this.tvHourAccumulate = tvHourAccumulate;
    this.tvHourRate = tvHourRate;
    this.tvName = tvName;
    this.tvStep = tvStep;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvToday = tvToday;
    this.tvYes = tvYes;
  }

  /**
   * Returns the same root that was passed to bind, typed as LinearLayoutCompat.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root is neither attached nor given a parent's layout
   * params.
   */
  @NonNull
  public static FragmentWalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params and, when attachToParent is true, as the container the
   * root is added to.
   */
  @NonNull
  public static FragmentWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the returned view is the layout's own
    // root and not parent; bind needs that root to cast it.
    View root = inflater.inflate(R.layout.fragment_walk, parent, false);
    // With attachToParent set to true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup must succeed before the next one runs. id is assigned before each lookup, so after
   * a break it names the view that was not found, and the message reads like "Missing required
   * view with ID: com.taltalia.walk:id/barchart".
   */
  @NonNull
  public static FragmentWalkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order only decides which id is reported when more than one view is absent. With
      // both barchart and tv_yes missing, the exception names barchart because barchart is checked
      // first.
      id = R.id.barchart;
      BarChart barchart = ViewBindings.findChildViewById(rootView, id);
      if (barchart == null) {
        break missingId;
      }

      id = R.id.cl_keep;
      ConstraintLayout clKeep = ViewBindings.findChildViewById(rootView, id);
      if (clKeep == null) {
        break missingId;
      }

      id = R.id.cl_nav;
      ConstraintLayout clNav = ViewBindings.findChildViewById(rootView, id);
      if (clNav == null) {
        break missingId;
      }

      id = R.id.cprogress;
      CircularProgressView cprogress = ViewBindings.findChildViewById(rootView, id);
      if (cprogress == null) {
        break missingId;
      }

      id = R.id.line_day_high;
      DashedLineView lineDayHigh = ViewBindings.findChildViewById(rootView, id);
      if (lineDayHigh == null) {
        break missingId;
      }

      id = R.id.line_dot;
      // Looked up as a plain View, so any view type under line_dot is accepted.
      View lineDot = ViewBindings.findChildViewById(rootView, id);
      if (lineDot == null) {
        break missingId;
      }

      id = R.id.line_high;
      DashedLineView lineHigh = ViewBindings.findChildViewById(rootView, id);
      if (lineHigh == null) {
        break missingId;
      }

      id = R.id.linechart;
      LineChart linechart = ViewBindings.findChildViewById(rootView, id);
      if (linechart == null) {
        break missingId;
      }

      id = R.id.ll_keep;
      LinearLayoutCompat llKeep = ViewBindings.findChildViewById(rootView, id);
      if (llKeep == null) {
        break missingId;
      }

      id = R.id.ll_step;
      LinearLayoutCompat llStep = ViewBindings.findChildViewById(rootView, id);
      if (llStep == null) {
        break missingId;
      }

      id = R.id.ll_step_day;
      LinearLayoutCompat llStepDay = ViewBindings.findChildViewById(rootView, id);
      if (llStepDay == null) {
        break missingId;
      }

      id = R.id.recycle_step;
      RecyclerView recycleStep = ViewBindings.findChildViewById(rootView, id);
      if (recycleStep == null) {
        break missingId;
      }

      id = R.id.tv_day_1;
      AppCompatTextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_day_2;
      AppCompatTextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tv_day_average;
      AppCompatTextView tvDayAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvDayAverage == null) {
        break missingId;
      }

      id = R.id.tv_day_rate;
      AppCompatTextView tvDayRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRate == null) {
        break missingId;
      }

      id = R.id.tv_day_time;
      AppCompatTextView tvDayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTime == null) {
        break missingId;
      }

      id = R.id.tv_day_today;
      AppCompatTextView tvDayToday = ViewBindings.findChildViewById(rootView, id);
      if (tvDayToday == null) {
        break missingId;
      }

      id = R.id.tv_hour_1;
      AppCompatTextView tvHour1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHour1 == null) {
        break missingId;
      }

      id = R.id.tv_hour_2;
      AppCompatTextView tvHour2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHour2 == null) {
        break missingId;
      }

      id = R.id.tv_hour_accumulate;
      AppCompatTextView tvHourAccumulate = ViewBindings.findChildViewById(rootView, id);
      if (tvHourAccumulate == null) {
        break missingId;
      }

      id = R.id.tv_hour_rate;
      AppCompatTextView tvHourRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHourRate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_step;
      AppCompatTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_today;
      AppCompatTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      AppCompatTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The root is cast only after all twenty-eight children are found; a root of another type
      // fails here with ClassCastException, not with the missing-view message.
      return new FragmentWalkBinding((LinearLayoutCompat) rootView, barchart, clKeep, clNav,
          cprogress, lineDayHigh, lineDot, lineHigh, linechart, llKeep, llStep, llStepDay,
          recycleStep, tvDay1, tvDay2, tvDayAverage, tvDayRate, tvDayTime, tvDayToday, tvHour1,
          tvHour2, tvHourAccumulate, tvHourRate, tvName, tvStep, tvTime, tvTip, tvToday, tvYes);
    }
    // Runs only after a break. It turns the int id left by the last assignment into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
