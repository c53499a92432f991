// Stand-in for the BottomNavigationViewEx library view: a plain material BottomNavigationView.
// The app calls only members it inherits (setOnNavigationItemSelectedListener, findViewById).
package com.ittianyu.bottomnavigationviewex

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

open class BottomNavigationViewEx @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BottomNavigationView(context, attrs)
