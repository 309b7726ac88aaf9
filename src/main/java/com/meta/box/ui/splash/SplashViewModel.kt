package com.meta.box.ui.splash

import androidx.lifecycle.ViewModel

class SplashViewModel : ViewModel()
