package app.interactor

typealias MetaAppInfo = DeviceInteractor
