package appusages;

/**
 * Periods that UsageUtils.getRange switches on. The first five follow the order of R.array.duration.
 */
public enum TimePeriod {
    TODAY, YESTERDAY, THIS_WEEK, MONTH, THIS_YEAR, ITERATE_WEEKLY, ITERATE_MONTHLY
}
