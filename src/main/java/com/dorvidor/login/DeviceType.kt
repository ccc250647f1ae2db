/*
 * Maps an application and a numeric platform code to a Platform. GUOYU treats only code 2 as MINI,
 * while every other application shares one table where 6 is PC, 4 is TV and 5 is MINI.
 */
package com.dorvidor.login

fun getDeviceType(application: Application, platform: Int): Platform {
    return when (application) {
        Application.GUOYU -> {
            when (platform) {
                // For GUOYU, codes 4, 5 and 6 are not special and end as MOBILE.
                2 -> Platform.MINI

                else -> Platform.MOBILE
            }
        }

        Application.SINZAR -> {
            when (platform) {
                6 -> Platform.PC

                4 -> Platform.TV

                5 -> Platform.MINI

                else -> Platform.MOBILE
            }
        }

        else -> {
            when (platform) {
                6 -> Platform.PC

                4 -> Platform.TV

                5 -> Platform.MINI

                else -> Platform.MOBILE
            }
        }
    }
}
