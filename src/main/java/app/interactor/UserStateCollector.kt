package app.interactor

typealias UserStateCollector = TokenRefreshCollector
