/*
 * Subclasses Gson's TypeToken with Any so its captured type can be reused.
 */
package com.dorvidor.login.net

import com.google.gson.reflect.TypeToken

class ApiSourceDecryptResponseIsEncType : TypeToken<Any>()
