package app.elvifen;

import base.Unit;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;

import app.duplicates.ResetFlagCoroutine;

import functions.Function0;

import imagecompress.ImageCompressSuspend;

import app.junk.ResetFlagAction;

import runtime.MutableState;

import screenshots.ScreenshotsSuspend;

import prinotix.PrinoTixSuspend;

/**
 * Click action that launches one coroutine chosen by mode and returns immediately without waiting
 * for it.
 */
public final class ViewModelLaunchers implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    public final MutableState viewModelFlow;

    public ViewModelLaunchers(CoroutineScope coroutineScope, MutableState mutableState, int mode) {
        this.mode = mode;
        this.scope = coroutineScope;
        this.viewModelFlow = mutableState;
    }

    @Override
    public final Object invoke() {
        // Every mode hands the same state to its coroutine; modes 5 and above fall through to
        // PrinoTixSuspend.
        switch (mode) {
            case 0:
                CoroutineBuilders.launch(scope, null, null, new ClearFlagSuspend(viewModelFlow, null), 3);
                return Unit.INSTANCE;
            case 1:
                CoroutineBuilders.launch(scope, null, null, new ResetFlagCoroutine(viewModelFlow, null), 3);
                return Unit.INSTANCE;
            case 2:
                CoroutineBuilders.launch(scope, null, null, new ImageCompressSuspend(viewModelFlow, null), 3);
                return Unit.INSTANCE;
            case 3:
                CoroutineBuilders.launch(scope, null, null, new ResetFlagAction(viewModelFlow, null), 3);
                return Unit.INSTANCE;
            case 4:
                CoroutineBuilders.launch(scope, null, null, new ScreenshotsSuspend(viewModelFlow, null), 3);
                return Unit.INSTANCE;
            default:
                CoroutineBuilders.launch(scope, null, null, new PrinoTixSuspend(viewModelFlow, null), 3);
                return Unit.INSTANCE;
        }
    }
}
