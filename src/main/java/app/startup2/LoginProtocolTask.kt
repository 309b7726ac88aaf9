/*
 * Startup step that runs the login configuration initialisation when invoked.
 */
package app.startup2

import app.login.config.LoginConfigInit

/**
 * 登录协议 初始化
 */
class LoginProtocolTask {
    suspend fun run() {
        LoginConfigInit.init()
    }
}
