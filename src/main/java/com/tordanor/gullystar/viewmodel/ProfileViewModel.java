package com.tordanor.gullystar.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The profile being shown; its tabs read the user whose videos they list.
 */
public class ProfileViewModel extends ViewModel {

    public String userId;
}
