package com.evrifen.app;

/**
 * The page generator of PrivacyPolicyGenerator with the terms and conditions template.
 */
public class TermsAndConditionsGenerator extends PrivacyPolicyGenerator {
    {
        titleRes = R.string.tc_title;
        templateRes = R.string.tc_template;
    }
}
