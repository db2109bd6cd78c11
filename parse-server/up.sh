#!/usr/bin/env bash
# Starts the real parse-server (npm, version pinned in package.json) on PostgreSQL at the URL, app id
# and client key of AppDefine (http://localhost:1337/parse/). Installs what is missing, creates the
# database on first use, and does nothing that is already done. Used by .ci/run and the start.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
cd "$here"
log=${PARSE_LOG:-/tmp/rabitna-parse-server.log}

[ -x node_modules/.bin/parse-server ] || npm ci --no-audit --no-fund

if ! command -v pg_ctlcluster >/dev/null; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
fi
if ! pg_isready -q -h localhost; then
  ver=$(ls /usr/lib/postgresql | sort -n | tail -1)
  pg_lsclusters -h | grep -q "^$ver main" || pg_createcluster "$ver" main >/dev/null
  pg_ctlcluster "$ver" main start
  for _ in $(seq 30); do pg_isready -q -h localhost && break; sleep 1; done
fi
psql_su() { su postgres -c "psql -qtAc \"$1\""; }
[ "$(psql_su "select 1 from pg_roles where rolname='parse'")" = 1 ] || psql_su "create role parse login password 'parse'"
[ "$(psql_su "select 1 from pg_database where datname='parse'")" = 1 ] || su postgres -c "createdb -O parse parse"

if ! curl -sf http://localhost:1337/parse/health >/dev/null; then
  nohup node_modules/.bin/parse-server \
    --appId rabitna --clientKey rabitna-client-key --masterKey rabitna-master-key \
    --databaseURI postgres://parse:parse@localhost:5432/parse \
    --port 1337 --mountPath /parse --serverURL http://localhost:1337/parse \
    >"$log" 2>&1 &
  for _ in $(seq 90); do curl -sf http://localhost:1337/parse/health >/dev/null && break; sleep 1; done
  curl -sf http://localhost:1337/parse/health >/dev/null || { cat "$log"; exit 1; }
fi
echo "parse-server up at http://localhost:1337/parse/"
