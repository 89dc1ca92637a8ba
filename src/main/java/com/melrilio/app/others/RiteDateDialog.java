/*
 * Bottom sheet with three scrolling wheels for year, month and day that returns the chosen date to
 * its host. The initial date comes in through the arguments. Each wheel is a RecyclerView driven
 * by a PickerLayoutManager, and its selected position is mapped back to a value. Changing the year
 * or month recounts the days in that month and resizes the day wheel through initDay. The confirm
 * button dismisses the sheet and reports the three current fields to the parent fragment, or to
 * the activity when there is none.
 */
package com.melrilio.app.others;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.base.BaseBottomDialog;
import com.melrilio.app.databinding.RiteDateDialogBinding;
import com.melrilio.app.widget.PickerLayoutManager;

/**
 * 日期选择
 */
public class RiteDateDialog extends BaseBottomDialog {
    /**
     * The year shown at wheel position 0. A year maps to position year - 1900, so 1990 sits at
     * position 90.
     */
    public static final int DATE_START = 1900;

    private RiteDateDialogBinding binding;
    private OnRiteDateSelectListener mListener;

    private int mYear;
    private int mMonth;
    private int mDay;
    private DateAdapter mDayAdapter;

    public static RiteDateDialog newInstance(int year, int month, int day) {
        RiteDateDialog fragment = new RiteDateDialog();
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        args.putInt("day", day);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = RiteDateDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults used when a key is absent: 1 January 1990.
            mYear = getArguments().getInt("year", 1990);
            mMonth = getArguments().getInt("month", 1);
            mDay = getArguments().getInt("day", 1);

        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            mListener = (OnRiteDateSelectListener) fragment;
        } else {
            mListener = (OnRiteDateSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
        binding = null;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PickerLayoutManager yearManager = new PickerLayoutManager(LinearLayoutManager.VERTICAL);
        yearManager.attach(binding.yearView, mYear - DATE_START);
        binding.yearView.setHasFixedSize(true);
        // The year list is built from 1900 with 150 as its second argument. A selection maps back
        // as position + 1900.
        binding.yearView.setAdapter(new DateAdapter(DATE_START, 150));
        yearManager.setOnItemSelectedListener((recyclerView, item, position) -> {
            // Position 0 gives 1900. The day wheel is recounted because February's length depends
            // on the year.
            mYear = position + DATE_START;
            initDay();
        });

        PickerLayoutManager monthManager = new PickerLayoutManager(LinearLayoutManager.VERTICAL);
        // Months are 1-based but wheel positions are 0-based, so March (3) starts at position 2.
        monthManager.attach(binding.monthView, mMonth - 1);
        binding.monthView.setHasFixedSize(true);
        binding.monthView.setAdapter(new DateAdapter(1, 12));
        monthManager.setOnItemSelectedListener((recyclerView, item, position) -> {
            mMonth = position + 1;
            initDay();
        });

        // The day wheel is first sized for the initial month, for example 28 days for February
        // 1990.
        int count = getMonthsDay(mYear, mMonth);
        PickerLayoutManager dayManager = new PickerLayoutManager(LinearLayoutManager.VERTICAL);
        dayManager.attach(binding.dayView, mDay - 1);
        binding.dayView.setHasFixedSize(true);
        mDayAdapter = new DateAdapter(1, count);
        binding.dayView.setAdapter(mDayAdapter);
        dayManager.setOnItemSelectedListener((recyclerView, item, position) -> {
            mDay = position + 1;
        });

        binding.riteDateSureBtn.setOnClickListener(v -> {
            // Without a listener, the confirm button does nothing.
            if (mListener != null) {
                dismissAllowingStateLoss();
                mListener.onDateSelected(mYear, mMonth, mDay);
            }
        });
        binding.riteDateBackBtn.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
    }

    //计算月天数
    private void initDay() {
        // Only the day list's count is updated; mDay keeps its current value.
        mDayAdapter.setCount(getMonthsDay(mYear, mMonth));
    }

    //月天数
    private static int getMonthsDay(int year, int month) {
        boolean isLeapYear = isLeap(year);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return isLeapYear ? 29 : 28;
            // A month outside 1 to 12 falls to default and gets 31 days.
            default:
                return 31;
        }
    }

    //是否闰年
    private static boolean isLeap(long year) {
        // year & 3 is zero exactly when the year is divisible by 4. Century years must also be
        // divisible by 400, so 2000 is a leap year and 1900 is not.
        return ((year & 0x03) == 0) && ((year % 100) != 0 || (year % 400) == 0);
    }

    /*日期监听*/
    public interface OnRiteDateSelectListener {
        void onDateSelected(int year, int month, int day);
    }
}
