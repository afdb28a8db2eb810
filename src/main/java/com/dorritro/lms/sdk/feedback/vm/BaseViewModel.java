package com.dorritro.lms.sdk.feedback.vm;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel基类
 */
public class BaseViewModel extends ViewModel {
}
