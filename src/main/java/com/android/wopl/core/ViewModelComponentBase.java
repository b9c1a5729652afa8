package com.android.wopl.core;

/**
 * Built by ViewModelCBuilder. ViewModelCImpl supplies the view-model map.
 */
public abstract class ViewModelComponentBase implements i7.e_2, l7.c_2.b_2, n7.a_2 {
    
}
