/*
 * Outcomes of update checks and installs, each paired with a Russian-language description.
 */
package com.zalrinex.mayaupdater.data

enum class UpdatesStatus(val desc: String) {
    SERVER_NO_REQUESTS("Не активен"),
    SERVER_RESPONSE_OK("Ответ получен"),
    SERVER_RESPONSE_ERROR("Ошибка"),
    INSTALL_ERROR("Ошибка при установке"),
    INSTALL_SUCCESS("Успешно установлено")
}
