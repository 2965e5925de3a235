// Stand-in for the youyi view library's signature key names.
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    lanvezo
}
