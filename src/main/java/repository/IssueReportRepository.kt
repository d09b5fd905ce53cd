package repository

/**
 * The type the app's injection hands out for IssueReport data; callers use the implementing repository.
 */
interface IssueReportRepository
