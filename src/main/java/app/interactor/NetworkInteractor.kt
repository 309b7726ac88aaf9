package app.interactor

typealias NetworkInteractor = NetworkStateMonitor
