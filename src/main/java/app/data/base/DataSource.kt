package app.data.base

typealias DataSource = DataSource2
