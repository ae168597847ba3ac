/*
 * Wraps one ViewModel the caller has already built, so a ViewModelProvider returns it instead of
 * constructing one. Every factory made by createFor ignores the requested class and returns that
 * same instance. The caller must therefore ask for the wrapped instance's class, or the unchecked
 * cast fails where the result is used.
 */
package com.tordanor.gullystar.viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hands a ViewModel that the caller has already built to ViewModelProviders.
 */
public class ViewModelFactory<T extends ViewModel> {

    private final T viewModel;

    public ViewModelFactory(T viewModel) {
        this.viewModel = viewModel;
    }

    public ViewModelProvider.Factory createFor() {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <V extends ViewModel> V create(@NonNull Class<V> modelClass) {
                return (V) viewModel;
            }
        };
    }
}
